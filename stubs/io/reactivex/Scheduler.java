// Stand-in for RxJava 2's io.reactivex.Scheduler (io.reactivex.rxjava2:rxjava, not on this build's
// class path). Only the members the app's code uses: createWorker() and the Worker type.
package io.reactivex;

public abstract class Scheduler {

    public abstract Worker createWorker();

    /** A sequential unit of work on a scheduler. */
    public abstract static class Worker {
    }
}
