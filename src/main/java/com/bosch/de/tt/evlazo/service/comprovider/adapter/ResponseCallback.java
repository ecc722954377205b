/*
 * Listener for string value and system info requests: a string answer is reduced to its text, a
 * system info answer passes as the whole block, and errors go through the adapter's reportError.
 * Each path lowers the ongoing request count before it touches the callback.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;

/**
 * Hands a received answer to the callback: 0 the text of a StringValue, 1 the SystemInfo block.
 * Every answer closes one ongoing request of the adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResponseCallback implements StringValueListener, SystemInfoListener {

    public final IComDataCommunicationAdapter adapter;
    public final Callback callback;
    public final int kind;

    public ResponseCallback(IComDataCommunicationAdapter adapter, Callback callback, int kind) {
        this.adapter = adapter;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String blockKey, Message id, StringValue stringValue) {
        adapter.decrementOngoingRequests();
        // Only the text of the StringValue reaches the callback; its other fields are dropped,
        // unlike in ValueCallback, which passes the whole block.
        callback.onResult(null, stringValue.getValue());
    }

    @Override
    public void onSuccess(String blockKey, Message message, SystemInfo systemInfo) {
        adapter.decrementOngoingRequests();
        callback.onResult(null, systemInfo);
    }

    @Override
    public void onError(String blockKey, Message id) {
        adapter.decrementOngoingRequests();
        IComDataCommunicationAdapter.reportError(adapter, blockKey, callback);
    }
}
