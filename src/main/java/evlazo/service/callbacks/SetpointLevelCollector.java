/*
 * Gathers the answers of several setpoint level requests into shared error and level lists, and
 * counts down a shared latch once per answer. LevelSortRunnable waits on that latch and then reads
 * both lists.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class SetpointLevelCollector implements Callback {

    public final List errors;
    public final List levels;
    public final CountDownLatch latch;

    public SetpointLevelCollector(List errors, List values, CountDownLatch latch) {
        this.errors = errors;
        this.levels = values;
        this.latch = latch;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object payload) {
        SetpointLevel v = (SetpointLevel) payload;
        // Answers arrive on different threads, so both lists are written under their own lock.
        if (error != null) {
            synchronized (errors) {
                errors.add(error);
            }
        } else {
            synchronized (levels) {
                levels.add(v);
            }
        }
        // Each answer counts down once whatever its outcome, so the latch must start at the number
        // of requests sent.
        latch.countDown();
    }
}
