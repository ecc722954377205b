/*
 * When this class is initialized, it registers a MainThreadScheduler as RxAndroid's main-thread
 * scheduler, building the scheduler lazily through a holder class.
 */
package app.schedule;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;

public final class SchedulerRegistry {

    /**
     * A compile-time constant, so reading it does not initialize this class or run the
     * registration below.
     */
    public static final int defaultId = 0;

    static {
        RxAndroidPlugins.initMainThreadScheduler(new Callable() {
            @Override
            public final Object call() {
                // InstanceHolder's static block, and with it the scheduler, runs the first time
                // INSTANCE is read, here or anywhere else.
                return InstanceHolder.INSTANCE;
            }
        });
    }

    public static final class InstanceHolder {
        public static final MainThreadScheduler INSTANCE;

        static {
            Looper mainLooper = Looper.getMainLooper();
            new Handler(mainLooper);
            INSTANCE = new MainThreadScheduler();
        }
    }

}
