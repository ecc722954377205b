/*
 * Listener for string, float and array value requests that lowers the adapter's ongoing request
 * count on every answer and then hands the result to the callback. Only float answers depend on
 * kind: with kind 1 they are copied into a Measurement, otherwise the FloatValue block passes
 * unchanged. String and array answers always pass as blocks.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;

/**
 * Hands a received block to the callback: 0 the StringValue, 1 a FloatValue as Measurement, 2 the
 * ArrayData. Every answer closes one ongoing request of the adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ValueCallback implements StringValueListener, FloatValueListener, ArrayDataListener {

    public final IComDataCommunicationAdapter adapter;
    public final Callback callback;
    public final int kind;

    public ValueCallback(IComDataCommunicationAdapter adapter, Callback callback, int kind) {
        this.adapter = adapter;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String blockKey, Message id, StringValue stringValue) {
        adapter.decrementOngoingRequests();
        callback.onResult(null, stringValue);
    }

    @Override
    public void onSuccess(String blockKey, Message id, FloatValue floatValue) {
        adapter.decrementOngoingRequests();
        if (kind == 1) {
            // The Measurement takes the value, minimum, maximum, unit, writability and states from
            // the block, in that order. A caller using kind 1 receives a Measurement and not a
            // FloatValue, so its callback's value type must match.
            callback.onResult(null, new Measurement(floatValue.getValue(), floatValue.getMinValue(),
                    floatValue.getMaxValue(), floatValue.getUnitOfMeasure(), floatValue.isWriteable(),
                    floatValue.getStates()));
        } else {
            callback.onResult(null, floatValue);
        }
    }

    @Override
    public void onSuccess(String blockKey, Message id, ArrayData arrayData) {
        adapter.decrementOngoingRequests();
        callback.onResult(null, arrayData);
    }

    @Override
    public void onError(String blockKey, Message id) {
        adapter.decrementOngoingRequests();
        IComDataCommunicationAdapter.reportError(adapter, blockKey, callback);
    }
}
