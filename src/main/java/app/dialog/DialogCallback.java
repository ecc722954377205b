/*
 * Callback contract that adds a general dialog action hook to options confirmation.
 */
package app.dialog;

public interface DialogCallback extends OptionsConfirmListener {
    void onDialogAction();
}
