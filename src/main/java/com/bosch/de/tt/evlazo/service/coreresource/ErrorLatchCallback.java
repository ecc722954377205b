package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

/**
 * Stores the error of the fix temperature write for the waiting side, then releases one count.
 */
public final class ErrorLatchCallback implements Callback {
    public final MultiErrorHolder errors;
    public final AsyncAwait await;

    public ErrorLatchCallback(final MultiErrorHolder errors, final AsyncAwait await) {
        this.errors = errors;
        this.await = await;
    }

    @Override
    public final void onResult(final Error error, final Object obj) {
        // The error is written before countDown, so the waiting side sees it.
        this.errors.dateError = error;
        this.await.countDown();
    }
}
