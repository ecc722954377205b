/*
 * Turns an hour offset into a TBSO color status: once the offset arrives, it asks the
 * CoreResourceManagerService for the status at that offset for the stored id.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.util.TBSOUtils;

public final class TbsoStatusCallback implements Callback<Long> {

    public final String id;

    public final Callback<TBSOUtils.TBSOColorStatus> callback;

    public final CoreResourceManagerService service;


    public TbsoStatusCallback(final Callback<TBSOUtils.TBSOColorStatus> callback, final CoreResourceManagerService service,
                              final String id) {
        this.service = service;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final Long hoursFromNow) {
        if (error == null) {
            // The original callback is handed to the service, so the status answer goes straight
            // to it without passing through this class.
            service.getTBSOStatusAtTimeOffset(hoursFromNow, id, callback);
        } else {
            // On failure the callback still gets a value, COLOR_NONE, together with the error.
            callback.onResult(error, TBSOUtils.TBSOColorStatus.COLOR_NONE);
        }
    }
}
