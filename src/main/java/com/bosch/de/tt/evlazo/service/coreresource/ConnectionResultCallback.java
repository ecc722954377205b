/*
 * Combines the connection error and the second error held in a RequestErrorHolder into a single
 * success or failure for a wrapped void callback.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

public final class ConnectionResultCallback implements Callback<Void> {

    public final RequestErrorHolder requestErrors;

    public final Callback<Void> callback;

    public ConnectionResultCallback(final RequestErrorHolder requestErrors, final Callback<Void> callback) {
        this.requestErrors = requestErrors;
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        // Success needs both stored errors to be null; the error passed to this method is not
        // looked at. One set error, such as a secondError stored by TariffErrorStoreCallback,
        // yields a fixed generic Error with a null result.
        if (requestErrors.connectionError == null && requestErrors.secondError == null) {
            callback.onResult(null, null);
        } else {
            callback.onResult(new Error("Error in connection process"), null);
        }
    }
}
