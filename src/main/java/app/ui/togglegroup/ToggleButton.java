/*
 * Styles a radio button as one segment of a toggle group. The radio circle is dropped, the text is
 * centred and white, and the background is a state list that fills the segment while it is
 * checked. The group assigns each button a position, and setButtonPosition rebuilds the background
 * so that only the outer corners of the first and last segments are rounded.
 */
package app.ui.togglegroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * Segment of a {@link ToggleButtonGroup}: a radio button without the radio circle, showing text
 * and/or an icon, whose outer corners are rounded according to its position in the group.
 */
public class ToggleButton extends RadioButton {

    /** Corner radius of the group's outer corners, in dp. */
    public static final float CORNER_RADIUS_DP = 6f;
    /** Fill of the checked segment. */
    public static final int CHECKED_COLOR = 0x66FFFFFF;

    public ToggleButtonGroup.ButtonPosition buttonPosition = ToggleButtonGroup.ButtonPosition.MIDDLE;
    public int imageRes;

    public ToggleButton(Context context) {
        super(context);
        // Null removes the radio circle, so only the background shows the checked state.
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // The background is built here with the default MIDDLE position; setButtonPosition must
        // rebuild it once the group knows where the button sits.
        updateBackground();
    }

    /** Shows the icon above the text; 0 removes it. */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
        setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
    }

    public void setButtonPosition(ToggleButtonGroup.ButtonPosition buttonPosition) {
        this.buttonPosition = buttonPosition;
        updateBackground();
    }

    /** Outlined segment, filled while checked, with the outer corners of its position rounded. */
    public final void updateBackground() {
        // Converts dp to pixels; for example, 6 dp at density 2 gives 12 px.
        float r = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        float[] radii;
        switch (buttonPosition) {
            case LEFT:
                // Corner radii come as x/y pairs clockwise from top-left, so LEFT rounds the
                // top-left and bottom-left corners.
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case RIGHT:
                // RIGHT rounds the top-right and bottom-right corners.
                radii = new float[]{0, 0, r, r, r, r, 0, 0};
                break;
            default:
                // All zeros, so MIDDLE segments keep square corners.
                radii = new float[8];
                break;
        }
        // One pixel per density unit, and never less than 1; for example, density 1.5 rounds to 2
        // px.
        int stroke = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, segment(radii, stroke, CHECKED_COLOR));
        // The empty state set matches every state, so it must be added after the checked entry,
        // because StateListDrawable uses the first match.
        background.addState(new int[0], segment(radii, stroke, Color.TRANSPARENT));
        setBackground(background);
    }

    /**
     * Each call returns a new drawable, so the checked and unchecked states never share one
     * instance.
     */
    public static GradientDrawable segment(float[] radii, int stroke, int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fill);
        drawable.setStroke(stroke, Color.WHITE);
        return drawable;
    }
}
