/*
 * Passes a CAN configuration result and its error straight on to a wrapped callback that accepts
 * the configuration type or any supertype of it.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;

public final class CanConfigurationCallback implements Callback<CANPrineNixConfiguration> {

    public final Callback<? super CANPrineNixConfiguration> callback;

    public CanConfigurationCallback(final Callback<? super CANPrineNixConfiguration> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final CANPrineNixConfiguration configuration) {
        // Nothing is checked here: a null configuration or a non-null error reaches the wrapped
        // callback exactly as received.
        callback.onResult(error, configuration);
    }
}
