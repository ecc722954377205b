/*
 * Click listener that dismisses its alert dialog on every click.
 */
package app.evlazo.callbacks;

import android.view.View;

import app.dialog.AlertDialogFragment;

/**
 * Cancel button of an alert dialog: every kind closes the dialog without further action.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final AlertDialogFragment dialog;
    public final int kind;

    public DialogCancelListener(AlertDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // No result is reported back; closing the dialog is the whole effect of the click.
        dialog.dismiss();
    }
}
