/*
 * Completes a temperature-level write. When the controller has no activity, the result is dropped.
 * Otherwise either a reload dispatch or the error dialog is posted to the UI thread.
 */
package com.bosch.de.tt.evlazo.mvc.temperaturelevel;

import android.app.Activity;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

import app.evlazo.callbacks.DialogClickListener;
import dispatch.UiDispatchRunnable;

/**
 * Result of writing a changed temperature level, handled on the UI thread while the screen is
 * attached: on success the screen reloads its program, on failure it shows the "cannot set value"
 * dialog, whose button leaves the screen.
 */
public final class SetValueCallback implements Callback {

    public final TemperatureLevelController controller;
    public final int kind;

    public SetValueCallback(TemperatureLevelController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        // Checked before posting, because without an activity there is no runOnUiThread to call
        // and no screen left to update.
        Activity activity = controller.getActivity();
        if (activity == null) {
            return;
        }
        // Only the error decides the branch; the result object is never read.
        if (error == null) {
            // UiDispatchRunnable case 6 has the controller show its loading view and reload.
            activity.runOnUiThread(new UiDispatchRunnable(6, controller, activity));
        } else {
            // DialogClickListener kind 3 hides the loading view and goes back once the dialog
            // is confirmed.
            activity.runOnUiThread(() -> controller.showSetValueError(new DialogClickListener(3, controller, activity)));
        }
    }
}
