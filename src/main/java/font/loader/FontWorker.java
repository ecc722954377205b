/*
 * Runs tasks one at a time on a background HandlerThread that starts on demand and quits after ten
 * idle seconds. Message 1 carries a Runnable to execute; message 0 is the delayed shutdown,
 * rescheduled after every task and cancelled by each new post. The thread and handler fields are
 * read and replaced only under lock, because post, run and the shutdown branch all touch them.
 * runWithTimeout blocks on a condition that BlockingTask signals.
 */
package font.loader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class FontWorker {

    public HandlerThread thread;
    public Handler handler;
    public final Object lock = new Object();


    public void post(Runnable runnable) {
        synchronized (lock) {
            if (thread == null) {
                thread = new HandlerThread("fonts", android.os.Process.THREAD_PRIORITY_BACKGROUND);
                thread.start();
                handler = new Handler(thread.getLooper(), callback);
            }
            handler.removeMessages(0); // cancel pending shutdown of the thread
            final Message m = handler.obtainMessage(1, runnable);
            // start processing message in queue, and keep thread alive
            handler.sendMessage(m);
        }
    }

    public Object runWithTimeout(final FontLoadTask task, final int timeoutMillis)
            throws InterruptedException {
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        final AtomicReference reference = new AtomicReference<>();
        final AtomicBoolean waiting = new AtomicBoolean(true);
        this.post(new BlockingTask(reference, task, lock, waiting, condition));
        lock.lock();
        try {
            // The task may finish before this thread takes the lock, in which case the signal has
            // already gone and waiting is false. Checking first avoids sleeping through the whole
            // timeout.
            if (!waiting.get()) {
                return reference.get();
            }
            long timeoutNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
            do {
                try {
                    // awaitNanos returns the time left, so the loop keeps the total wait near
                    // timeoutMillis across wakeups. An interrupt is swallowed and the loop goes
                    // on.
                    timeoutNanos = condition.awaitNanos(timeoutNanos);
                } catch (InterruptedException ignored) {}
                if (!waiting.get()) {
                    return reference.get();
                }
            } while (timeoutNanos > 0);
            throw new InterruptedException("timeout");
        } finally {
            lock.unlock();
        }
    }

    public Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Runnable r;
            switch (msg.what) {
                case 1:
                    r = (Runnable) msg.obj;
                    FontWorker.this.run(r);
                    break;
                case 0:
                    synchronized (lock) {
                        // Quits only if no task message is queued, so a task posted after the
                        // shutdown was scheduled keeps the thread alive.
                        if (!handler.hasMessages(1)) {
                            thread.quit();
                            thread = null;
                            handler = null;
                        }
                    }
                    break;
            } // switch
            return true;
        }
    };

    private void run(Runnable run) {
        run.run();
        synchronized (lock) {
            handler.removeMessages(0);
            // Restarts the ten-second idle countdown after each task.
            handler.sendMessageDelayed(handler.obtainMessage(0), 10000);
        }
    }


    public interface Callback2<T> {
        void onResult(T result);
    }
}
