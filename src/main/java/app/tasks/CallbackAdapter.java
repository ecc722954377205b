/*
 * Forwards each error and result pair to the wrapped callback unchanged, so the wrapped callback
 * sees exactly what the caller reported.
 */
package app.tasks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

/**
 * Passes a result on to another callback unchanged (kind 0).
 */
public final class CallbackAdapter implements Callback {
    public final int kind;
    public final Callback delegate;

    public CallbackAdapter(int kind, Callback delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onResult(Error error, Object result) {
        // There is no null check on error or result, so the delegate alone decides what counts as
        // a failure.
        delegate.onResult(error, result);
    }
}
