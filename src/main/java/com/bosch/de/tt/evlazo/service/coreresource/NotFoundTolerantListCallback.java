/*
 * Wraps a string-list callback so that an HTTP not-found answer is reported as success.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;

import java.util.Collections;
import java.util.List;

public final class NotFoundTolerantListCallback implements Callback<List<String>> {

    public final Callback<List<String>> callback;

    public NotFoundTolerantListCallback(final Callback<List<String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final List<String> result) {
        if (error != null) {
            // Only an ApiError with code HTTP_NOT_FOUND is replaced: the callback then gets no
            // error and a fixed one-element list. Any other error goes on with a null list, and a
            // success passes its list unchanged.
            if (error instanceof ApiError && ((ApiError) error).getCode() == HTTPStatusCodes.HTTP_NOT_FOUND) {
                callback.onResult(null, Collections.singletonList("A"));
            } else {
                callback.onResult(error, null);
            }
        } else {
            callback.onResult(null, result);
        }
    }
}
