/*
 * Pairs the path and the value to write with a callback typed Void. The callback therefore carries
 * only success or an error, never a result.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;

public class PutRequestSetup<T> extends RequestSetup<Void> {

    public T value;

    public PutRequestSetup(String path, T value, Callback<Void> callback) {
        super(path, callback);
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
