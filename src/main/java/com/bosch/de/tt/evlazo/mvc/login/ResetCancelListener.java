/*
 * Click listener for the cancel button of the post-reset password dialog.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import android.view.View;

import app.dialog.AlertDialogFragment;

/** Cancel button of the new-password dialog shown after a gateway reset: closes the dialog without logging in. */
public final class ResetCancelListener implements View.OnClickListener {

    public final LoginController controller;
    public final AlertDialogFragment dialog;

    public ResetCancelListener(LoginController controller, AlertDialogFragment dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses the dialog; no login call follows the cancel.
        dialog.dismiss();
    }
}
