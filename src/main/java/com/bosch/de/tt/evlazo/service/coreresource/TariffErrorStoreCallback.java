/*
 * Stores the tariff service connection error in secondError of a shared RequestErrorHolder and
 * counts down the AsyncAwait; ConnectionResultCallback later decides the outcome from that holder.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.de.tt.evlazo.callback.Error;

public final class TariffErrorStoreCallback implements Callback<Void> {

    public final RequestErrorHolder requestErrors;

    public final AsyncAwait await;

    public TariffErrorStoreCallback(final RequestErrorHolder requestErrors, final AsyncAwait await) {
        this.requestErrors = requestErrors;
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        if (error != null) {
            Log.e("CoreResourceManagerService", "An error occured while connecting to tariff service.");
        }
        // Assigned unconditionally, so a success leaves null there; countDown follows, so the
        // error is already stored when the count drops.
        requestErrors.secondError = error;
        await.countDown();
    }
}
