/*
 * Stores the allowed hot-water modes in a shared EMSPrineNixConfiguration and their error in a
 * shared HolidayErrorHolder, then counts down an AsyncAwait. Together with DhwModeCallback and
 * HcModeAndTemperatureCallback, each of these callbacks fills its own part of the same
 * configuration and error holder before counting down.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

public final class DhwAllowedValuesCallback implements Callback<List<EMSPrineNixDHWMode>> {

    public final EMSPrineNixConfiguration configuration;

    public final HolidayErrorHolder errors;

    public final AsyncAwait await;

    public DhwAllowedValuesCallback(final EMSPrineNixConfiguration configuration, final HolidayErrorHolder errors,
                                    final AsyncAwait await) {
        this.configuration = configuration;
        this.errors = errors;
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final List<EMSPrineNixDHWMode> allowedValues) {
        // Assigned whatever list arrived, null included, and the error goes to fourthError, which
        // becomes null on success.
        configuration.setDhwModeAllowedValues(allowedValues);
        errors.fourthError = error;
        await.countDown();
    }
}
