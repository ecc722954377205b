package app.dialog;

/**
 * Dialog listener for responses to cancelled dialog
 */
public interface CancelListener extends DialogListener {

    /**
     * Called when user cancels the action
     */
    void onCancel();
}
