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

    public SetpointLevelCollector(ArrayList errors, ArrayList values, CountDownLatch latch) {
        this.errors = errors;
        this.levels = values;
        this.latch = latch;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object payload) {
        SetpointLevel v = (SetpointLevel) payload;
        // The errors list is added to without locking while levels is synchronized, so concurrent
        // errors rely on the list passed in.
        if (error != null) {
            errors.add(error);
        } else {
            synchronized (levels) {
                levels.add(v);
            }
        }
        // Always counted down so LevelSortRunnable wakes once every request answered.
        latch.countDown();
    }
}
