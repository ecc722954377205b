package app.dialog;

/**
 * Confirm callback for multi-select lists. It passes no data, so the listener has to read the
 * checked state itself.
 */
public interface MultipleOptionsListener extends DialogListener {
    void onMultipleOptionsConfirmed();
}
