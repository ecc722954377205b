/*
 * Listener for a notifications request: every answer, success or error, first lowers the adapter's
 * count of ongoing requests and only then reaches the callback, so the count drops even when the
 * callback throws.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;

/**
 * Hands the received notifications (service messages) to the callback and closes one ongoing
 * request of the adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class NotificationsCallback implements NotificationsListener {

    public final IComDataCommunicationAdapter adapter;
    public final Callback callback;
    public final int kind;

    public NotificationsCallback(IComDataCommunicationAdapter adapter, Callback callback, int kind) {
        this.adapter = adapter;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String blockKey, Message message, Notifications notifications) {
        adapter.decrementOngoingRequests();
        // The Notifications block goes to the callback unchanged, with a null error.
        callback.onResult(null, notifications);
    }

    @Override
    public void onError(String blockKey, Message id) {
        adapter.decrementOngoingRequests();
        // Errors go through the adapter's shared reportError with the block key, not straight to
        // the callback, as in the other listeners of this package.
        IComDataCommunicationAdapter.reportError(adapter, blockKey, callback);
    }
}
