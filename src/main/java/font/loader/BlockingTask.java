/*
 * Runs a font load on the worker thread and wakes the thread blocked in FontWorker.runWithTimeout.
 * The result goes into the shared reference first; then, under the shared lock, the waiting flag
 * is cleared and the condition signalled, so the waiter sees the result as soon as the flag reads
 * false.
 */
package font.loader;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class BlockingTask implements Runnable {

    public final AtomicReference reference;
    public final Callable task;
    public final ReentrantLock lock;
    public final AtomicBoolean waiting;
    public final Condition condition;


    @Override
    public void run() {
        try {
            // If the task throws, the reference stays unset and the waiter reads null.
            reference.set(task.call());
        } catch (Exception ignored) {}
        this.lock.lock();
        try {
            this.waiting.set(false);
            this.condition.signal();
        } finally {
            this.lock.unlock();
        }
    }

    public BlockingTask(
            final AtomicReference reference,
            final FontLoadTask task,
            final ReentrantLock lock,
            final AtomicBoolean waiting,
            final Condition condition) {

        this.reference = reference;
        this.task = task;
        this.lock = lock;
        this.waiting = waiting;
        this.condition = condition;
    }
}
