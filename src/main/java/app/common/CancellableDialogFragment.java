/*
 * Wraps a dialog that callers assign to the public field, for the platform fragment API, and
 * forwards cancel events to an optional listener. The field must be set before the fragment is
 * shown.
 */
package app.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public final class CancellableDialogFragment extends DialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;

    public CancellableDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // With no dialog assigned, the fragment turns off dialog showing, so the framework does
        // not try to display a window for the null result.
        if (this.dialog != null) {
            Dialog dialog = this.dialog;
            return dialog;
        }
        setShowsDialog(false);
        return this.dialog;
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
