/*
 * Abstract base that holds the path and callback shared by get and put setups. Both are set in the
 * constructor, and there are no setters, though the fields are public.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;

public abstract class RequestSetup<T> {

    public String path;
    public Callback<T> callback;

    public RequestSetup(String path, Callback<T> callback) {
        this.path = path;
        this.callback = callback;
    }

    public Callback<T> getCallback() {
        return callback;
    }

    public String getPath() {
        return path;
    }
}
