/*
 * Same dialog wrapper as the platform version, but built on the AndroidX DialogFragment. A dialog
 * assigned to the public field is returned as the fragment's dialog, and cancel events reach the
 * optional listener.
 */
package app.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class SupportDialogFragment extends DialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;

    public SupportDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        if (this.dialog != null) {
            Dialog shownDialog = this.dialog;
            return shownDialog;
        }
        // Without an assigned dialog, showing is switched off so that the null dialog is never
        // displayed.
        setShowsDialog(false);
        return this.dialog;
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
