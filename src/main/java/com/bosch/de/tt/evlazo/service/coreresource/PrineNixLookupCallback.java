/*
 * First step of a two-step lookup: once the PrineNix record arrives, it asks the
 * CoreResourceManagerService for the matching EMSPrineNixConfiguration under the stored id. The
 * follow-up result is handled by an EMSPrineNixConfigCallback built around this object.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;

public final class PrineNixLookupCallback implements Callback<PrineNix> {

    public final CoreResourceManagerService service;

    public final Callback<? super EMSPrineNixConfiguration> callback;

    public final String id;

    public PrineNixLookupCallback(final Callback<? super EMSPrineNixConfiguration> callback, final CoreResourceManagerService service,
                                     final String id) {
        this.service = service;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onResult(final Error error, final PrineNix configuration) {
        // A missing record stops the chain; with no error and a null record the callback gets null
        // for both arguments.
        if (error != null || configuration == null) {
            callback.onResult(error, null);
        } else {
            // The follow-up callback is constructed with this object, whose fields hold the
            // wrapped callback and the id.
            service.getEMSPrineNixConfiguration(configuration, id, new EMSPrineNixConfigCallback(this));
        }
    }
}
