package com.bosch.de.tt.evlazo.util;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;


import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * Joins several async results. Each result counts down the latch and an AwaitRunnable waits for
 * zero.
 */
public class AsyncAwait<T> {

    public final CountDownLatch latch;
    /**
     * The callback is held weakly. If nothing else references it, it can be collected before
     * delivery.
     */
    public final WeakReference<Callback<T>> callbackRef;
    public T value;
    public Error error;

    public AsyncAwait(final int count, Callback<T> callback) {
        this.latch = new CountDownLatch(count);
        this.callbackRef = new WeakReference<>(callback);
    }

    public void await() {
        // The wait runs on a new thread so that the caller is never blocked.
        new Thread(new AwaitRunnable(this, 4)).start();
    }

    public synchronized void countDown() {
        latch.countDown();
    }

    public long getCount() {
        return latch.getCount();
    }

    public Error getError() {
        return error;
    }

    public void setError(final Error error) {
        this.error = error;
    }

    public T getValue() {
        return value;
    }

    public void setValue(final T value) {
        this.value = value;
    }
}
