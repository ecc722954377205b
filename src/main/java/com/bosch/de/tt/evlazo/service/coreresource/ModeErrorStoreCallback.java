/*
 * Records a mode request's error into modeError of a shared MultiErrorHolder and counts down the
 * AsyncAwait; PrineNixFinalCallback later reads that slot.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

public final class ModeErrorStoreCallback implements Callback<Void> {

    public final MultiErrorHolder errors;

    public final AsyncAwait await;

    public ModeErrorStoreCallback(final MultiErrorHolder errors, final AsyncAwait await) {
        this.errors = errors;
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        // Always assigned, so a success writes null here.
        errors.modeError = error;
        await.countDown();
    }
}
