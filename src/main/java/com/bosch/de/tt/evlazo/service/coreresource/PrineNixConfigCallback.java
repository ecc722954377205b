/*
 * Turns the activation-state string returned for a PrineNix into a CAN configuration and hands it,
 * with the error, to the callback stored in the config load. The configuration is built from the
 * stored PrineNix and the load's circuit in every case. The activation state is parsed and set
 * only when no error came back, so on failure the caller still receives a configuration, just
 * without an activation state.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.util.EnumParser;

/**
 * Wraps a holiday mode and its heating circuit in a CAN configuration and adds the parsed activation state.
 */
public final class PrineNixConfigCallback implements Callback {
    public final CoreResourceManagerService.PrineNixConfigLoad configLoad;
    public final PrineNix prineNix;

    public PrineNixConfigCallback(final CoreResourceManagerService.PrineNixConfigLoad configLoad, final PrineNix prineNix) {
        this.configLoad = configLoad;
        this.prineNix = prineNix;
    }

    @Override
    public final void onResult(final Error error, final Object obj) {
        // The cast runs before the error check, so a non-String value throws a ClassCastException
        // even when an error is reported; a null value casts without failing.
        final String activeMode = (String) obj;
        final CANPrineNixConfiguration configuration = new CANPrineNixConfiguration(this.prineNix, this.configLoad.circuit);

        if (error == null) {
            configuration.setActivated(EnumParser.stringToCANPrineNixActivated(activeMode));
        }

        this.configLoad.callback.onResult(error, configuration);
    }
}
