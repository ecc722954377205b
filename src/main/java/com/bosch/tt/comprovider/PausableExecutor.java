/*
 * Single-thread scheduled executor with a pause flag guarded by a lock. While the flag is set, the
 * worker waits in beforeExecute before each task, and resume wakes it.
 */
package com.bosch.tt.comprovider;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Scheduled executor whose tasks wait before they start while the executor is paused.
 */
public abstract class PausableExecutor extends ScheduledThreadPoolExecutor {

    private final ReentrantLock pauseLock = new ReentrantLock();
    private final Condition unpaused = pauseLock.newCondition();
    private boolean paused;

    public PausableExecutor() {
        // With one core thread, a task held by a pause blocks every task behind it.
        super(1);
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        pauseLock.lock();
        try {
            // This is a loop rather than a single wait, so a spurious wakeup, or a pause set again
            // before the thread wakes, keeps it waiting.
            while (paused) {
                unpaused.await();
            }
        } catch (InterruptedException e) {
            // After an interrupt the flag is restored and the task still runs, even if the
            // executor is still paused.
            thread.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }

    public void pause() {
        pauseLock.lock();
        try {
            paused = true;
        } finally {
            pauseLock.unlock();
        }
    }

    public void resume() {
        pauseLock.lock();
        try {
            paused = false;
            unpaused.signalAll();
        } finally {
            pauseLock.unlock();
        }
    }
}
