/*
 * Plain pair of a Context and a TextView, stored exactly as given.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

public final class TextHolder {
    public Context context;
    public TextView textView;

    public TextHolder(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }
}
