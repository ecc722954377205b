/*
 * Issues one get call on the adapter's requestService, choosing the method by kind and casting the
 * listener to the matching listener type. Every kind other than 0 and 1 requests a string value.
 * Exceptions thrown while the request is issued go to the listener's onError instead of escaping
 * the thread that runs this.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.tt.comprovider.path.PathURI;
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener;
import com.bosch.tt.icomdata.block.listeners.BlockListener;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;

/**
 * Sends a get request (0: notifications, 1: array data, 2: string value, e.g. the gateway date) to
 * the adapter's request service; the given block listener receives the parsed answer.
 */
public final class GetRunnable implements Runnable {

    public final IComDataCommunicationAdapter adapter;
    public final PathURI uri;
    public final BlockListener listener;
    public final String pathId;
    public final int kind;

    public GetRunnable(IComDataCommunicationAdapter adapter, PathURI uri, BlockListener listener, String pathId, int kind) {
        this.adapter = adapter;
        this.uri = uri;
        this.listener = listener;
        this.pathId = pathId;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // The listener must implement the interface for its kind; a mismatch throws
            // ClassCastException, which the catch below also routes to onError.
            switch (kind) {
                case 0:
                    adapter.requestService.requestNotifications(uri, (NotificationsListener) listener, pathId);
                    break;
                case 1:
                    adapter.requestService.requestArrayData(uri, (ArrayDataListener) listener, pathId);
                    break;
                default:
                    adapter.requestService.requestStringValue(uri, (StringValueListener) listener, pathId);
                    break;
            }
        } catch (RuntimeException e) {
            // The exception message fills the blockKey argument and the Message is null, since no
            // answer exists.
            listener.onError(e.getMessage(), null);
        }
    }
}
