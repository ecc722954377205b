/*
 * Passes the index chosen in a selection dialog to the history controller's presenter.
 */
package app.history;

import app.dialog.IndexSelectionListener;

import com.bosch.de.tt.evlazo.mvp.history.HistoryViewController;

public final class DialogActionListener implements IndexSelectionListener {
    public final HistoryViewController controller;

    public DialogActionListener(HistoryViewController controller) {
        this.controller = controller;
    }

	@Override
	public final void onIndexSelected(int i) {
        // Relies on the controller's presenter field being set by the time the user picks an item.
        controller.presenter.onDialogActionChoice(i);
	}
}
