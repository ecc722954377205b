package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;


/**
 * Passes an EMS holiday mode configuration through to the lookup's callback without changing it.
 */
public final class EMSPrineNixConfigCallback implements Callback {
    public final PrineNixLookupCallback lookupCallback;

    public EMSPrineNixConfigCallback(final PrineNixLookupCallback lookupCallback) {
        this.lookupCallback = lookupCallback;
    }

    @Override
    public final void onResult(final Error error, final Object obj) {
        // A value that is not an EMSPrineNixConfiguration fails here with a ClassCastException.
        // A null value passes through.
        final EMSPrineNixConfiguration modeConfiguration = (EMSPrineNixConfiguration) obj;
        this.lookupCallback.callback.onResult(error, modeConfiguration);
    }
}
