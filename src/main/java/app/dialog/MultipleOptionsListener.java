package app.dialog;

import java.util.ArrayList;

/**
 * Confirm callback for multi-select lists. It gets the dialog's options, each with its checked
 * state.
 */
public interface MultipleOptionsListener extends DialogListener {
    void onMultipleOptionsConfirmed(ArrayList<ListOption> options);
}
