/*
 * Forwards a switch program result and its error unchanged to a wrapped callback that accepts
 * SwitchProgram or a supertype.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;

public final class SwitchProgramForwardCallback implements Callback<SwitchProgram> {

    public final Callback<? super SwitchProgram> callback;

    public SwitchProgramForwardCallback(final Callback<? super SwitchProgram> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final SwitchProgram switchProgram) {
        // Nothing is checked, so a null program or a non-null error passes through as is.
        callback.onResult(error, switchProgram);
    }
}
