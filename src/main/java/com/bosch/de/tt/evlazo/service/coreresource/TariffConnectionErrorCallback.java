/*
 * Counterpart of RequestServiceErrorCallback for the tariff service: stores the result in
 * secondError of the shared FallbackErrorPair and counts down the AsyncAwait.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.de.tt.evlazo.callback.Error;

public final class TariffConnectionErrorCallback implements Callback<Void> {

    public final FallbackErrorPair errorPair;

    public final AsyncAwait await;

    public TariffConnectionErrorCallback(final FallbackErrorPair errorPair, final AsyncAwait await) {
        this.errorPair = errorPair;
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        if (error != null) {
            Log.e("CoreResourceManagerService", "An error occured while connecting to tariff service.");
        }
        // Assigned even on success so the slot holds null, which ConnectionCheckCallback takes as
        // this step having succeeded; only failures are logged above.
        errorPair.secondError = error;
        await.countDown();
    }
}
