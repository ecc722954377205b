/*
 * Dismisses its AlertDialogFragment on click; every kind takes the same path, so the kind value
 * changes nothing about the outcome.
 */
package app.evlazo.callbacks;

import android.app.DialogFragment;
import android.view.View;

import app.dialog.AlertDialogFragment;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final AlertDialogFragment dialog;
    public final int kind;

    /**
     * The kind only picks a switch branch, and all three branches dismiss the dialog, so any int
     * is accepted.
     */
    public CloseDialogClickListener(AlertDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                DialogFragment dialog = this.dialog;
                dialog.dismiss();
                break;
            }
            case 1: {
                DialogFragment dialog = this.dialog;
                dialog.dismiss();
                break;
            }
            case 0: {
                DialogFragment dialog = this.dialog;
                dialog.dismiss();
                break;
            }
        }
    }
}
