/*
 * Records the request-service connection result in firstError of a shared FallbackErrorPair and
 * counts down the AsyncAwait; ConnectionCheckCallback later turns the pair into one outcome.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.de.tt.evlazo.callback.Error;

public final class RequestServiceErrorCallback implements Callback<Void> {

    public final FallbackErrorPair errorPair;

    public final AsyncAwait await;

    public RequestServiceErrorCallback(final FallbackErrorPair errorPair, final AsyncAwait await) {
        this.errorPair = errorPair;
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        // The log line only notes the failure; the error itself is kept below.
        if (error != null) {
            Log.e("CoreResourceManagerService", "An error occured while connecting to request service.");
        }
        // Written even on success, leaving null, which ConnectionCheckCallback reads as no
        // failure.
        errorPair.firstError = error;
        await.countDown();
    }
}
