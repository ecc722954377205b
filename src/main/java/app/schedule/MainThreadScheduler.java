/*
 * RxJava Scheduler whose createWorker throws UnsupportedOperationException, so any work scheduled
 * on it fails.
 */
package app.schedule;

import io.reactivex.Scheduler;

public final class MainThreadScheduler extends Scheduler {

    @Override
    public Worker createWorker() {
        throw new UnsupportedOperationException();
    }

}
