/*
 * Joins several asynchronous results: a latch sized at construction counts completions, while
 * value and error hold the shared outcome. The callback is held both weakly and strongly.
 */
package com.bosch.de.tt.evlazo.util;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;


import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

public class AsyncAwait<T> {

    /**
     * It reaches zero after as many countDown calls as the constructor count; further calls change
     * nothing.
     */
    public final CountDownLatch latch;
    public final WeakReference<Callback<T>> callbackRef;
    /**
     * Keeps the callback reachable until the result is delivered: callers often hand in a new
     * callback that nothing else references.
     */
    private final Callback<T> callback;
    public T value;
    public Error error;

    public AsyncAwait(final int count, Callback<T> callback) {
        this.latch = new CountDownLatch(count);
        this.callbackRef = new WeakReference<>(callback);
        this.callback = callback;
    }

    public void await() {
        // Waiting runs on a new thread with AwaitRunnable, so the caller returns immediately.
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
