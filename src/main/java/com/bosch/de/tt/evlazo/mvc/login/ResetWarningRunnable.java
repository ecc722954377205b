/*
 * Posted by LoginResultCallback on a password-reset error during registration; it hides loading,
 * then shows the warning dialog on the UI thread.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import com.bosch.de.tt.evlazo.R;

import app.dialog.OptionsConfirmListener;
import app.dialog.WarningDialogRunnable;

/**
 * Shows the gateway reset warning; once confirmed, the new password is set and the login is repeated.
 */
public final class ResetWarningRunnable implements Runnable {
    public final LoginController fController;

    public ResetWarningRunnable(LoginController controller) {
        super();
        this.fController = controller;
    }

    @Override
    public void run() {
        fController.hideLoading();
        fController.runOnUiThread(new WarningDialogRunnable(fController,
                fController.getString(R.string.gateway_reset_warning_title),
                fController.getString(R.string.gateway_reset_warning_description),
                new OptionsConfirmListener() {
                    @Override
                    public void onOptionsConfirmed() {
                        fController.showLoading();
                        final LoginModel hubModel = (LoginModel) fController.evlaZoModel;
                        // Resends the gateway's stored personal password; a fresh
                        // LoginResultCallback handles the result, so another reset error during
                        // registration brings this warning back.
                        hubModel.setNewPasswordAndLogin(fController, fController.gateway.getPersonalPassword(),
                                fController.new LoginResultCallback());
                    }
                }));
    }
}
