/*
 * Counts an AsyncAwait down once per asynchronous answer and ignores the error, so whatever waits
 * on the awaiter learns that one more request has returned.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

public final class AwaitCallback implements Callback {
    public final AsyncAwait awaiter;
    public final int kind;

    public AwaitCallback(AsyncAwait awaiter, int kind) {
        this.kind = kind;
        this.awaiter = awaiter;
    }

    @Override
    public final void onResult(Error error, Object result) {
        switch (kind) {
            default: {
                // A result that is neither null nor a List throws ClassCastException here, before
                // the count drops.
                List list = (List) result;
                this.awaiter.countDown();
                break;
            }
            case 0: {
                AsyncAwait awaiter = this.awaiter;
                awaiter.countDown();
                break;
            }
        }
    }
}
