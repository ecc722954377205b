/*
 * RadioGroup laid out horizontally that tags each added ToggleButton with a LEFT, MIDDLE or RIGHT
 * position; setToggleButtons adds a list of buttons through the overridden addView.
 */
package app.ui.togglegroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.util.List;


public final class ToggleButtonGroup extends RadioGroup
{
    public List<ToggleButton> toggleButtons;

    public ToggleButtonGroup(Context context)
    {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        ButtonPosition position;
        // Only ToggleButton children reach super.addView, so any other view is not added to the
        // group.
        if (child instanceof ToggleButton)
        {
            ToggleButton btn = (ToggleButton) child;
            // Example with three buttons: the first gets LEFT. Adding the second leaves the first
            // alone and marks the second RIGHT. Adding the third turns the second into MIDDLE and
            // marks the third RIGHT.
            if (getChildCount() > 1)
            {
                View previous = getChildAt(getChildCount() - 1);
                if (previous instanceof ToggleButton)
                {
                    ((ToggleButton) previous).setButtonPosition(ButtonPosition.MIDDLE);
                }

            }
            super.addView(child, index, params);
            int lastIndex = getChildCount() - 1;
            position = (lastIndex == 0) ? ButtonPosition.LEFT
                    : (lastIndex == getChildCount() - 1) ? ButtonPosition.RIGHT
                    : ButtonPosition.MIDDLE;
            btn.setButtonPosition(position);
        }
    }

    public void setToggleButtons(List<ToggleButton> toggleButtons)
    {
        this.toggleButtons = toggleButtons;
        for (ToggleButton toggleButton : toggleButtons)
        {
            // ViewGroup routes addView(View) to the three-argument override, so each button is
            // positioned in list order.
            addView(toggleButton);
        }
    }

    public static enum ButtonPosition
    {
        RIGHT, MIDDLE, LEFT;
    }

}
