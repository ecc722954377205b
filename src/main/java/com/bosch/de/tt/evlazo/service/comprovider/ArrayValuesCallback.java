/*
 * Turns an ArrayData result into a list of strings and passes it, with the error unchanged, to the
 * callback held by the ArrayValuesLoad context. A null result becomes an empty list rather than
 * null.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.tt.icomdata.block.ArrayData;

import java.util.ArrayList;
import java.util.List;

public final class ArrayValuesCallback implements Callback {
    public final ComProviderRequestService.ArrayValuesLoad context;

    public ArrayValuesCallback(ComProviderRequestService.ArrayValuesLoad context_) {
        context = context_;
    }

    @Override
    public final void onResult(Error error, Object result) {
        ArrayData arrayData = (ArrayData) result;
        List<String> result_;
        result_ = new ArrayList<>();
        if (arrayData != null) {
            result_ = arrayData.getValues();
        }

        context.callback.onResult(error, result_);
    }
}
