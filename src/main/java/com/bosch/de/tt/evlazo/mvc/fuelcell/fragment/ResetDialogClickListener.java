/*
 * Handles a tap on the reset button of the fuel cell details fragment by asking for confirmation
 * in a warning dialog. The reset is forwarded to the fragment's listener only if the user
 * confirms. The dialog is built from the fragment's activity and a string resource, then posted to
 * the UI thread.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.OptionsConfirmListener;
import app.dialog.WarningDialogRunnable;

import com.bosch.de.tt.evlazo.R;

/**
* {@link android.view.View.OnClickListener} for the reset button.
**/
public final class ResetDialogClickListener implements android.view.View.OnClickListener {

    public final FuelCellDetailsFragment detailsFragment;

    public ResetDialogClickListener(FuelCellDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    /**
    * The dialog is shown and the reset action is performed if the dialog is confirmed.
    *
    * {@inheritDoc}
    */
    @Override
    public final void onClick(View view) {
        // The fragment must be attached when the click arrives, because getActivity() returns null
        // otherwise and the runOnUiThread call below would fail.
        FragmentActivity context = detailsFragment.getActivity();
        String stringMsg = detailsFragment.getResources().getString(R.string.fuel_cell_detail_reset_dialog_message);
        WarningDialogRunnable warningDialog = new WarningDialogRunnable(context,
                                                                        stringMsg,
                                                                        "",
                                                                        new OptionsConfirmListener() {
                                                                            @Override
                                                                            public final void onOptionsConfirmed() {
                                                                                // Runs only when the dialog is confirmed, so nothing
                                                                                // is reset before the user agrees; the reset itself
                                                                                // is delegated to the fragment's listener.
                                                                                detailsFragment.listener.onResetClicked();
                                                                            }
                                                                        });
        // WarningDialogRunnable is passed as a Runnable, so posting it creates the dialog on the
        // UI thread whichever thread the click arrives on.
        context.runOnUiThread(warningDialog);
    }
}
