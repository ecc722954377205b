/*
 * Handles the fixed temperature result of a holiday mode detail request. It marks the shared
 * configuration as fixed temperature mode, stores the returned measurement, records the error in
 * the shared HolidayErrorHolder, and counts down the shared AsyncAwait.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

public final class FixTemperatureCallback implements Callback
{
    public final EMSPrineNixConfiguration configuration;
    
    public final HolidayErrorHolder errors;
    
    public final AsyncAwait await;
    
    public FixTemperatureCallback(final EMSPrineNixConfiguration configuration, final HolidayErrorHolder errors, final AsyncAwait await)
    {
        this.configuration = configuration;
        this.errors = errors;
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final Measurement temperature = (Measurement)value;
        // The mode is set even when an error arrives, so a failed request still leaves the fixed
        // temperature mode in place. The recorded error is what the final check relies on.
        this.configuration.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP);
        this.configuration.setFixTemperature(temperature);
        this.errors.fixTemperatureError = error;
        this.await.countDown();
    }
}
