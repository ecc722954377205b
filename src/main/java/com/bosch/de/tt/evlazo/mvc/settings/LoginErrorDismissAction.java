package com.bosch.de.tt.evlazo.mvc.settings;

import app.dialog.OptionsConfirmListener;

/**
 * Confirm listener of the login error dialog; takes no further action
 */
public final class LoginErrorDismissAction implements OptionsConfirmListener {
    
    /**
     * Closing the dialog is enough; nothing else needs to react.
     */
    @Override
    public void onOptionsConfirmed() {
        // do nothing
    }
}
