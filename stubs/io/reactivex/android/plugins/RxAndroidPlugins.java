// Stand-in for RxAndroid 2's io.reactivex.android.plugins.RxAndroidPlugins
// (io.reactivex.rxjava2:rxandroid, not on this build's class path). Only initMainThreadScheduler,
// which runs the given factory and returns the main-thread scheduler it makes.
package io.reactivex.android.plugins;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class RxAndroidPlugins {

    private RxAndroidPlugins() {
    }

    public static Scheduler initMainThreadScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        try {
            Scheduler result = scheduler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
