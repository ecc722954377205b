/*
 * Base of one measurement-service call run as a Runnable. The constructor captures both clocks, so
 * the call carries its creation time even when it runs later, and run wraps the subclass's execute
 * in an optional catch.
 */
package measurement;

import android.os.SystemClock;
import android.util.Log;

/**
 * One call to the measurement service, stamped with the wall-clock and elapsed time when it was
 * made; {@link #run()} performs it.
 */
public abstract class RemoteTask implements Runnable {
    public final MeasurementClient client;
    public final long timestamp;
    public final long elapsedRealtime;
    /** When true, a failing call is logged instead of thrown. */
    public final boolean catchExceptions;

    public RemoteTask(MeasurementClient client, boolean catchExceptions) {
        this.client = client;
        // Both clocks are read here, at construction, not in run.
        this.timestamp = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        this.catchExceptions = catchExceptions;
    }

    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (!catchExceptions) {
                // Rethrown unchanged when catchExceptions is false.
                throw e;
            }
            Log.w("Measurement", "Call to the measurement service failed", e);
        }
    }
}
