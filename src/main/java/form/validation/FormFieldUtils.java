/*
 * Static helpers for form screens: hiding the soft keyboard, copying field text into a char array,
 * and switching a field between its normal and error background while showing or hiding the error
 * label held by a TextHolder.
 */
package form.validation;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.TextHolder;
import com.bosch.tt.IVT.R;

public final class FormFieldUtils {

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public static void hideKeyboard(final Activity activity) {
        if (activity.getCurrentFocus() != null) {
            final InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    /**
     * Copies characters from the Editable into a new array without building a String. An empty
     * field gives a zero-length array.
     */
    public static char[] getTextChars(final EditText field) {
        final int length = field.length();
        final char[] chars = new char[length];
        final Editable text = field.getText();
        text.getChars(0, length, chars, 0);
        return chars;
    }

    /**
     * Restores the normal field background and hides the label with INVISIBLE, which keeps its
     * space in the layout.
     */
    public static void clearError(final TextHolder tx, final EditText edit) {
        final TextView errorView = tx.textView;
        edit.setBackgroundResource(R.drawable.sl_forms_edittext);
        errorView.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves the shared label directly below the given field, with a left margin of the marginSize
     * dimension, so one TextHolder can serve several fields. The BELOW rule only takes effect when
     * the label's parent is a RelativeLayout.
     */
    public static void showError(final TextHolder tx, final EditText edit, final String msg) {
        TextView txt = tx.textView;
        final Context context = tx.context;
        txt.setText(msg);
        txt.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.marginSize), 0,
                0, 0);
        layoutParams.addRule(RelativeLayout.BELOW, edit.getId());
        txt.setLayoutParams(layoutParams);
        edit.setBackgroundResource(R.drawable.edit_text_error);
        txt.setVisibility(View.VISIBLE);
    }


}
