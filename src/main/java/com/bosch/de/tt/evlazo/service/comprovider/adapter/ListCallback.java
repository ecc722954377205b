/*
 * Adapts a StringValue callback to a List<String> callback. An error or a null value passes the
 * error on with a null list; otherwise the value's allowed values are passed on.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.tt.icomdata.block.StringValue;

import java.util.List;

/**
 * Turns a received StringValue into the list of its allowed values.
 */
public final class ListCallback implements Callback<StringValue> {

    public final int kind;
    public final Callback<List<String>> callback;

    public ListCallback(int kind, Callback<List<String>> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, StringValue stringValue) {
        // A null value without an error reaches the callback as (null, null), so callers must
        // check the list as well as the error.
        if (error != null || stringValue == null) {
            callback.onResult(error, null);
        } else {
            callback.onResult(null, stringValue.getAllowedValues());
        }
    }
}
