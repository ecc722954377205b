/*
 * Runs a font load task on the calling thread, then posts the result to the given handler so that
 * the callback runs on that handler's thread.
 */
package font.loader;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class ResultPoster implements Runnable {

    public final Callable task;
    public final Handler handler;
    public final FontWorker.Callback2 callback;


    @Override
    public void run() {
        Object res = null;
        try {
            res = task.call();
        } catch (Exception ignored) {}
        final Object value = res;
        handler.post(new Runnable() {

            @Override
            public void run() {
                callback.onResult(value);
            }
        });
    }

    public ResultPoster(
            FontLoadTask task,
            Handler handler,
            CallbackDispatcher callback) {

        this.task = task;
        this.handler = handler;
        this.callback = callback;
    }
}
