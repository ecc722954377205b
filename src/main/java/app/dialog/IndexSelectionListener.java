package app.dialog;

/**
 * Listener for dialogs that report the position of the chosen entry.
 */
public interface IndexSelectionListener extends DialogListener {

    /**
     * Triggered when an action is selected
     *
     * @param index index of the selected action
     */
    void onIndexSelected(final int index);
}
