package com.bosch.de.tt.evlazo.mvc.temperaturelevel;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;

/**
 * Result of reading a circuit's temperature level values: once the gateway has answered, the
 * job that loads the program shown on the temperature level screen runs.
 */
public final class GateResultFragmentCallback implements DualCallback {

    public final Runnable job;

    public GateResultFragmentCallback(Runnable job) {
        this.job = job;
    }

    @Override
    public void onResult(Error error, Object levels, Object levelConfigs) {
        // A failed read is only logged; the program is still loaded, so the screen leaves its
        // loading state.
        if (error != null) {
            Log.e("TemperatureLevel", "Couldn't read the temperature level values: " + error.getMessage());
        }
        job.run();
    }
}
