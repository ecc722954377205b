/*
 * Passes a string result on to the wrapped callback, which receives either the error with a null
 * value or the value with a null error, never both.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

/**
 * Forwards the string read from the gateway (e.g. the current summer/winter mode) to the caller;
 * on an error no value is passed on.
 */
public final class ValueMappingCallback implements Callback<String> {

    public final int kind;
    public final Callback<String> callback;

    public ValueMappingCallback(int kind, Callback<String> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, String value) {
        if (error != null) {
            // Any value that came with an error is dropped.
            callback.onResult(error, null);
        } else {
            callback.onResult(null, value);
        }
    }
}
