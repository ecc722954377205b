/*
 * Task and set listener in one: run sends the block's JSON to the path, and the answer, or a
 * runtime exception while sending, ends in onSuccess or onError. Each of these lowers the
 * adapter's ongoing request count once.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.path.PathURI;
import com.bosch.tt.icomdata.block.PutBlock;
import com.bosch.tt.icomdata.block.listeners.SetListener;

/**
 * Sends the JSON of a block as a put request and reports the outcome to the callback.
 */
public final class PutRunnable implements Runnable, SetListener {

    public final IComDataCommunicationAdapter adapter;
    public final PathURI uri;
    public final PutBlock block;
    /**
     * May be null; the request count is still lowered then, and only the result is dropped.
     */
    public final Callback<Void> callback;
    public final String pathId;

    public PutRunnable(IComDataCommunicationAdapter adapter, PathURI uri, PutBlock block, Callback<Void> callback, String pathId) {
        this.adapter = adapter;
        this.uri = uri;
        this.block = block;
        this.callback = callback;
        this.pathId = pathId;
    }

    @Override
    public void run() {
        try {
            // toJSON runs inside the try, so a failure while building the JSON also reaches
            // onError.
            adapter.requestService.requestSet(uri, block.toJSON(), this, -1L, pathId);
        } catch (RuntimeException e) {
            onError(e.getMessage(), null);
        }
    }

    @Override
    public void onSuccess(String blockKey, Message id) {
        adapter.decrementOngoingRequests();
        if (callback != null) {
            callback.onResult(null, null);
        }
    }

    @Override
    public void onError(String blockKey, Message id) {
        adapter.decrementOngoingRequests();
        if (callback != null) {
            IComDataCommunicationAdapter.reportError(adapter, blockKey, callback);
        }
    }
}
