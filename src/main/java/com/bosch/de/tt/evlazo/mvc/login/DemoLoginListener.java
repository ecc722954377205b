/*
 * Dialog listener that turns the chosen row into a demo login with the matching dump name.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import com.bosch.de.tt.evlazo.util.LoginUtils;

import java.util.List;

import app.dialog.IndexSelectionListener;

/** Starts the demo with the dump chosen in the demo gateway dialog of the login screen. */
public final class DemoLoginListener implements IndexSelectionListener {

    public final LoginController controller;
    public final List<String> dumps;

    public DemoLoginListener(LoginController controller, List<String> dumps) {
        this.controller = controller;
        this.dumps = dumps;
    }

    @Override
    public void onIndexSelected(int index) {
        // index must be within dumps, or get throws IndexOutOfBoundsException; row order must
        // match the list order.
        LoginUtils.performDemoLoginOperation(controller, dumps.get(index));
    }
}
