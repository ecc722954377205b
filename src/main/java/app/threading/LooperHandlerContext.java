/*
 * Coroutine dispatcher that runs blocks by posting them to a single Handler, and that names that
 * handler in its toString and error messages.
 */
package app.threading;

import android.os.Handler;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Dispatches coroutine blocks by posting them to a Handler.
 */
public final class LooperHandlerContext extends LooperDispatcher {
    public final Handler handler;

    public LooperHandlerContext(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts the block; when the handler's looper has quit, the coroutine is cancelled and the
     * block runs on the IO dispatcher so it can finish its cancellation.
     */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // Handler.post returns false when its looper is quitting, which means the block was not
        // queued.
        if (!handler.post(block)) {
            // The job is cancelled first, so the coroutine finds itself cancelled when the block
            // resumes on the IO pool.
            JobKt.cancel(context, new CancellationException(
                    "The task was rejected, the handler underlying the dispatcher '" + this + "' was closed"));
            Dispatchers.getIO().dispatch(context, block);
        }
    }

    @Override
    public String toString() {
        // Used in the cancellation message above, so the message identifies the closed handler.
        return handler.toString();
    }
}
