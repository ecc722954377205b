/*
 * On any touch of the view it listens to, this listener makes the EditText focusable, also in
 * touch mode. Returning false leaves the event for normal handling.
 */
package form.validation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class FocusOnTouchListener implements View.OnTouchListener {

    public final EditText editText;

    public FocusOnTouchListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        return false;
    }
}
