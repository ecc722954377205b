/*
 * Task that blocks on the AsyncAwait latch until every part has counted down, then passes the
 * collected error and value to the callback taken at construction.
 */
package com.bosch.de.tt.evlazo.util;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;

/**
 * Waits on its own thread until every part of an AsyncAwait has counted down, then hands the
 * collected error and value to the callback.
 */
public final class AwaitRunnable implements Runnable {

    public final AsyncAwait await;
    public final int kind;
    /**
     * Taken when the wait starts, so the callback stays reachable while the parts are running.
     */
    public final Callback callback;

    public AwaitRunnable(AsyncAwait await, int kind) {
        this.await = await;
        this.kind = kind;
        // Read in the constructor, not in run; if the reference already gives null, run only waits
        // and calls nothing.
        this.callback = (Callback) await.callbackRef.get();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            await.latch.await();
        } catch (InterruptedException e) {
            Log.e("AwaitRunnable", "Waiting for the results was interrupted", e);
            Thread.currentThread().interrupt();
            return;
        }
        if (callback != null) {
            callback.onResult(await.getError(), await.getValue());
        }
    }
}
