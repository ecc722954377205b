/*
 * Callback fired when a dialog's options are confirmed, taking no arguments.
 */
package app.dialog;

public interface OptionsConfirmListener extends DialogListener {
    void onOptionsConfirmed();
}
