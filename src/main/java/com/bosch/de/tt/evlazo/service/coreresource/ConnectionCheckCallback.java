/*
 * Turns the two errors collected in a FallbackErrorPair into one outcome for a wrapped void
 * callback once the connection steps have reported.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

public final class ConnectionCheckCallback implements Callback<Void> {

    public final FallbackErrorPair errorPair;

    public final Callback<Void> callback;

    public ConnectionCheckCallback(final FallbackErrorPair errorPair, final Callback<Void> callback) {
        this.errorPair = errorPair;
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        // The result depends only on the pair, not on the error argument; if either slot is set,
        // for example only secondError, the callback gets a generic connection error with a null
        // result.
        if (errorPair.firstError == null && errorPair.secondError == null) {
            callback.onResult(null, null);
        } else {
            callback.onResult(new Error("Error in connection process"), null);
        }
    }
}
