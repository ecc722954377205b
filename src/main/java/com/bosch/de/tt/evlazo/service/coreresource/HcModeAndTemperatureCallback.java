/*
 * Receives a heating-circuit mode and a fixed temperature in one DualCallback answer, writes both
 * into the shared EMSPrineNixConfiguration, stores the error in fixTemperatureError of the shared
 * HolidayErrorHolder and counts down the AsyncAwait. It fills a different part of the same
 * configuration than DhwModeCallback and DhwAllowedValuesCallback.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

public final class HcModeAndTemperatureCallback implements DualCallback<EMSPrineNixHCMode, Measurement> {

    public final EMSPrineNixConfiguration configuration;

    public final HolidayErrorHolder errors;

    public final AsyncAwait await;

    public HcModeAndTemperatureCallback(final EMSPrineNixConfiguration configuration, final HolidayErrorHolder errors,
                                        final AsyncAwait await) {
        this.configuration = configuration;
        this.errors = errors;
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final EMSPrineNixHCMode hcMode, final Measurement temperature) {
        configuration.setHcMode(hcMode);
        configuration.setFixTemperature(temperature);
        // One error covers both values of the answer; it is kept in fixTemperatureError alone, and
        // the mode has no error slot of its own here.
        errors.fixTemperatureError = error;
        await.countDown();
    }

}
