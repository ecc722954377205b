/*
 * Handles the reply to re-reading the active switch program: a failure is only logged, and a
 * result is cast to Program and handed to the controller.
 */
package app.tasks;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelController;

/**
 * Receives the active switch program fetched again after a failed change (kind 1) and shows it.
 */
public final class TemperatureLevelCallback implements Callback {
    public final TemperatureLevelController controller;
    public final int kind;

    public TemperatureLevelCallback(TemperatureLevelController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        // On error the controller is not called, so it keeps showing the program it already had.
        if (error != null) {
            Log.e("TemperatureLevelController", "Error in getting active switchProgram: " + error.getMessage());
            return;
        }
        // The cast assumes the caller delivers a Program; any other type throws ClassCastException
        // here.
        controller.setProgram((Program) result);
    }
}
