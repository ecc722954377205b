package com.bosch.de.tt.evlazo.mvc.temperaturelevel;

import android.app.Activity;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

import dispatch.UiDispatchRunnable;

/**
 * Result of writing a changed temperature level. The controller reloads the values after every
 * change, so only a failure needs handling here: it shows the "cannot set value" dialog on the UI
 * thread while the screen is attached.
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
        if (error == null) {
            return;
        }
        Activity activity = controller.getActivity();
        if (activity != null) {
            // UiDispatchRunnable case 6 has the controller show the error for this activity.
            activity.runOnUiThread(new UiDispatchRunnable(6, controller, activity));
        }
    }
}
