/*
 * Handles confirmation of the already-registered dialog by navigating back to the login screen.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import app.dialog.OptionsConfirmListener;

/** Confirmation of the "gateway already registered" dialog: returns to the login list, which holds that gateway. */
public final class ExistingGatewayListener implements OptionsConfirmListener {

    public final LoginController controller;

    public ExistingGatewayListener(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onOptionsConfirmed() {
        // Only navigates; nothing about the gateway is stored here.
        controller.replaceFragmentToLogin();
    }
}
