/*
 * Callback receiving the integer value confirmed in PickerDialogFragment.
 */
package app.dialog;

public interface ValuePickListener extends DialogListener {
    void onValuePicked(int i);
}
