/*
 * Records a failed void request's error on a shared AsyncAwait and counts it down on success or
 * failure.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

public final class ErrorAwareCountDownCallback implements Callback<Void> {

    public final AsyncAwait await;

    public ErrorAwareCountDownCallback(final AsyncAwait await) {
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        // Only a non-null error calls setError, so a success never calls it and leaves any error
        // already stored by another request on the same await in place.
        if (error != null) {
            await.setError(error);
        }
        await.countDown();
    }
}
