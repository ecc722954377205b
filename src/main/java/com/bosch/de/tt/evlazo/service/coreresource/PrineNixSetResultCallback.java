/*
 * Reports the outcome of setting the holiday mode to a wrapped void callback, taking into account
 * both the final request's error and the two errors gathered in PrineNixErrors.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

public final class PrineNixSetResultCallback implements Callback<Void> {

    public final PrineNixErrors errors;

    public final Callback<Void> callback;

    public PrineNixSetResultCallback(final PrineNixErrors errors, final Callback<Void> callback) {
        this.errors = errors;
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        Error compositeError = error;
        // Either stored error replaces the incoming one with a generic Error; with both null, the
        // incoming error, null or not, passes through as is.
        if (errors.secondError != null || errors.firstError != null) {
            compositeError = new Error("An error occurred while setting the holiday mode.");
        }
        callback.onResult(compositeError, null);
    }
}
