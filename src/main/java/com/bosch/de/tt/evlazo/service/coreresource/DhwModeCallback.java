/*
 * Writes the hot-water mode into the shared configuration and its error into thirdError of the
 * shared HolidayErrorHolder, then counts down the AsyncAwait that the related configuration
 * callbacks also use.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

public final class DhwModeCallback implements Callback<EMSPrineNixDHWMode> {

    public final EMSPrineNixConfiguration configuration;

    public final HolidayErrorHolder errors;

    public final AsyncAwait await;

    public DhwModeCallback(final EMSPrineNixConfiguration configuration, final HolidayErrorHolder errors,
                           final AsyncAwait await) {
        this.configuration = configuration;
        this.errors = errors;
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final EMSPrineNixDHWMode dhwMode) {
        // Both fields are written unconditionally, so on failure the mode set is whatever value
        // came with the error, and a success writes null into thirdError.
        configuration.setDhwMode(dhwMode);
        errors.thirdError = error;
        await.countDown();
    }
}
