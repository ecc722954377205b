/*
 * Adds nothing to RequestSetup; it fixes the callback's result type to the requested value type T.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;

public class GetRequestSetup<T> extends RequestSetup<T> {

    public GetRequestSetup(String path, Callback<T> callback) {
        super(path, callback);
    }
}
