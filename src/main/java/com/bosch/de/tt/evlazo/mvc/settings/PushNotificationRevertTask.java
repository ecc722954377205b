/*
 * Runnable that tells a push notifications fragment to revert its switch state; SettingsView posts
 * it on the UI thread when the push notification action has to be undone.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import com.bosch.de.tt.evlazo.mvc.fragment.PushNotificationsFragment;

public final class PushNotificationRevertTask implements Runnable {
    public final PushNotificationsFragment fragment;

    public PushNotificationRevertTask(PushNotificationsFragment pushFragment) {
        this.fragment = pushFragment;
    }

    @Override
    public final void run() {
        this.fragment.revertSwitchState();
    }
}
