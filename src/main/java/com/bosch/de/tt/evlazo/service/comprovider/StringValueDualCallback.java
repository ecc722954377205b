/*
 * Splits the StringValue that getActivatedTemperatureLevel reads into its current value and its
 * allowed values, and hands both to a DualCallback. On error both results are null.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.tt.icomdata.block.StringValue;

import java.util.List;

public final class StringValueDualCallback implements Callback<StringValue> {
    public final DualCallback callback;

    public StringValueDualCallback(DualCallback<String, List<String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, StringValue result) {
        if (error != null) {
            callback.onResult(error, null, null);
        } else {
            // The active level and its allowed alternatives both come from the same response, so
            // they always belong together.
            String value = result.getValue();
            List<String> allowedValues = result.getAllowedValues();
            callback.onResult(null, value, allowedValues);
        }
    }
}
