package app.dialog;

/**
 * Listener for dialogs that report a chosen integer value.
 */
public interface ValueSelectionListener extends DialogListener {

    /**
     * Triggered when a value is selected
     *
     * @param value the selected value
     */
    void onValueSelected(final int value);
}
