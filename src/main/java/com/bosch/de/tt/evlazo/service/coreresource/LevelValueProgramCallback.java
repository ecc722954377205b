/*
 * Builds a LevelValueProgram from a list of setpoint levels and their typed level configs and
 * hands it, or an error, to a wrapped callback. Only the first setpoint level is used; the config
 * list is passed on whole.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.LevelValueProgram;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import java.util.List;

public final class LevelValueProgramCallback implements DualCallback<List<? extends SetpointLevel>, List<? extends TypedLevelConfig>> {

    public final Callback<? super LevelValueProgram> callback;

    public LevelValueProgramCallback(final Callback<? super LevelValueProgram> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final List<? extends SetpointLevel> setpointLevels, final List<? extends TypedLevelConfig> values) {
        // Stays null on every failure path, so the wrapped callback never gets a program together
        // with an error.
        LevelValueProgram result = null;
        Error detailError = error;
        // An incoming error is forwarded unchanged and both lists are ignored; with no error but a
        // null or empty level list, a new Error replaces success and the result stays null.
        if (error == null) {
            if (setpointLevels != null && !setpointLevels.isEmpty()) {
                SetpointLevel level = setpointLevels.get(0);
                result = new LevelValueProgram(level, values);
            } else {
                detailError = new Error("Temperature level values are not available!");
            }
        }
        callback.onResult(detailError, result);
    }
}
