/*
 * Sorts a string-list result into natural order before passing it to a wrapped callback.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SortedListCallback implements Callback<List<String>> {

    public final Callback<List<String>> callback;

    public SortedListCallback(final Callback<List<String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final List<String> result) {
        // Starts as an empty list so that on error the callback gets an empty list instead of
        // null.
        List<String> detailResult = new ArrayList<>();
        if (error == null) {
            // Sorts the received list in place and forwards that same list, not a copy.
            Collections.sort(result);
            detailResult = result;
        }
        callback.onResult(error, detailResult);
    }
}
