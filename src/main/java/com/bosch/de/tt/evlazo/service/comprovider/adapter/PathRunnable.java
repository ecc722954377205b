/*
 * Task that sends one value request to the adapter's request service, choosing the request by kind
 * and casting the stored listener to the matching listener type. The parsed answer or failure
 * arrives at that listener, not here. Any runtime exception thrown while sending ends in a single
 * onError call, so the listener hears back once either way.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.tt.comprovider.path.PathURI;
import com.bosch.tt.icomdata.block.listeners.BlockListener;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;

/**
 * Sends a value request (0: system info, 1: string value, 2: float value) to the adapter's request
 * service; the given block listener receives the parsed answer.
 */
public final class PathRunnable implements Runnable {

    public final IComDataCommunicationAdapter adapter;
    public final PathURI uri;
    public final BlockListener listener;
    public final String pathId;
    /**
     * 0 selects system info and 1 a string value; any other number, not just 2, selects a float
     * value.
     */
    public final int kind;

    public PathRunnable(IComDataCommunicationAdapter adapter, PathURI uri, BlockListener listener, String pathId, int kind) {
        this.adapter = adapter;
        this.uri = uri;
        this.listener = listener;
        this.pathId = pathId;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // The casts sit inside the try, so a listener of the wrong type for the kind also ends
            // in onError.
            switch (kind) {
                case 0:
                    adapter.requestService.requestSystemInfo(uri, (SystemInfoListener) listener, pathId);
                    break;
                case 1:
                    adapter.requestService.requestStringValue(uri, (StringValueListener) listener, pathId);
                    break;
                default:
                    adapter.requestService.requestFloatValue(uri, (FloatValueListener) listener, pathId);
                    break;
            }
        } catch (RuntimeException e) {
            // e.g. no connection yet: the listener still gets exactly one answer
            listener.onError(e.getMessage(), null);
        }
    }
}
