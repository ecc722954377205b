/*
 * Marks one finished void request on a shared AsyncAwait, keeping any error that request reported.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

public final class AwaitErrorCountDownCallback implements Callback<Void> {

    public final AsyncAwait await;

    public AwaitErrorCountDownCallback(final AsyncAwait await) {
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        if (error != null) {
            await.setError(error);
        }
        // Runs whether or not the request failed, so a failure still releases its share of the
        // count.
        await.countDown();
    }
}
