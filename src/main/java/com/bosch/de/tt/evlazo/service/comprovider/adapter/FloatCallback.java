/*
 * A listener for one outstanding request. Each of the three outcomes first decrements the
 * adapter's ongoing-request count and then reports to the callback. A FloatValue is passed on as
 * it is, a StringValue is parsed into a Date, and an error goes through reportError with the block
 * key.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.text.ParseException;

/**
 * Hands a received answer to the callback: 0 the FloatValue block, 1 a StringValue in ISO 8601
 * form ("yyyy-MM-dd'T'HH:mm:ss") as java.util.Date. Every answer closes one ongoing request.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class FloatCallback implements FloatValueListener, StringValueListener {

    public final IComDataCommunicationAdapter adapter;
    public final Callback callback;
    public final int kind;

    public FloatCallback(IComDataCommunicationAdapter adapter, Callback callback, int kind) {
        this.adapter = adapter;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String blockKey, Message id, FloatValue floatValue) {
        // Decremented on every path, errors included, so each request is counted down exactly
        // once.
        adapter.decrementOngoingRequests();
        callback.onResult(null, floatValue);
    }

    @Override
    public void onSuccess(String blockKey, Message id, StringValue stringValue) {
        adapter.decrementOngoingRequests();
        try {
            // onResult runs inside the try, so a RuntimeException thrown by the callback itself is
            // also caught, and the callback is then called a second time with an error.
            callback.onResult(null, TimeUtils.getDateFromString(stringValue.getValue()));
        } catch (ParseException | RuntimeException e) {
            // Any parse failure, including unchecked ones from the parser, becomes a
            // COMMUNICATION_ERROR quoting the raw string, with a null result.
            callback.onResult(new Error("Invalid date received: " + stringValue.getValue(), ErrorType.COMMUNICATION_ERROR), null);
        }
    }

    @Override
    public void onError(String blockKey, Message id) {
        adapter.decrementOngoingRequests();
        IComDataCommunicationAdapter.reportError(adapter, blockKey, callback);
    }
}
