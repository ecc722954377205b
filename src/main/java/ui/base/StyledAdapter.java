/*
 * Base for item providers whose items are shown in text views. It holds the context, the layout
 * inflater and the text style that subclasses use.
 */
package ui.base;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import java.util.LinkedList;

public abstract class StyledAdapter implements ItemProvider {

    public LinkedList items;

    public Context context;
    /**
     * The constructor sets this to -1, and only then does styleTextView apply the color, centre
     * gravity, text size and a single line. Any other value leaves those to the item layout.
     */
    public int layoutMode;
    public LayoutInflater inflater;

    /**
     * Id of the text view inside the layoutMode item layout; 0 when the item is the text view.
     */
    public int textViewId;

    /**
     * Together with textSize, this is used only while layoutMode is -1.
     */
    public int textColor = -15724528;
    public int textSize = 24;

    public StyledAdapter(Context context) {
        this.context = context;
        layoutMode = -1;
        textViewId = 0;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void styleTextView(TextView textView) {
        if (layoutMode == -1) {
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(textSize);
            textView.setLines(1);
        }
        // The bold sans-serif typeface is applied whatever the layout mode.
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
