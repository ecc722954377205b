package com.bosch.de.tt.evlazo.mvc.settings;

import app.dialog.OptionsConfirmListener;

/**
 * Confirm listener of the push registration error dialog; takes no further action
 */
public final class PushErrorDismissAction implements OptionsConfirmListener {

    /**
     * The switch is already restored by revertPushNotificationAction, so the dialog only informs
     * the user.
     */
    @Override
    public void onOptionsConfirmed() {
        // do nothing
    }
}
