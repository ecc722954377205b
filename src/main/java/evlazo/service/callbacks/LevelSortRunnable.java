/*
 * Joins the level requests gathered by SetpointLevelCollector. It blocks until the shared latch
 * reaches zero, then reports the gathered levels sorted by the given keys, together with the
 * levels the circuit supports that are also expected. Because it blocks, running it on the thread
 * that must count the latch down would wait forever.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.Utils;
import com.bosch.de.tt.evlazo.util.listutil.SortUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Runnable that waits on a latch for the remaining level callbacks,
 * then reports the sorted levels and the supported levels
 */
public final class LevelSortRunnable implements Runnable{

    public final CountDownLatch latch;
    public final List errors;
    public final Circuit circuit;
    public final List expectedLevels;
    public final DualCallback callback;
    public final List levels;
    public final List sortKeys;

    public LevelSortRunnable(CountDownLatch latch, List errors, Circuit circuit, List expectedLevels, DualCallback callback, List levels, List sortKeys) {
        this.latch = latch;
        this.errors = errors;
        this.circuit = circuit;
        this.expectedLevels = expectedLevels;
        this.callback = callback;
        this.levels = levels;
        this.sortKeys = sortKeys;
    }

    @Override
    public final void run() {
        try {
            latch.await();

            com.bosch.de.tt.evlazo.callback.Error error = null;
            // Any number of failed level requests becomes one generic error, and the levels that
            // did arrive are still reported with it.
            if (errors.size() > 0) {
                error = new com.bosch.de.tt.evlazo.callback.Error("An error occurred while getting the temperature levels");
            }

            List supportedLevels = ServiceFactory.getInstance().getConfigurationService().getSupportedLevels(circuit);
            // Supported and expected levels are matched by their name property.
            List commonLevels = Utils.intersect(supportedLevels, expectedLevels, "name");

            callback.onResult(error, SortUtilsKt.sortSetPointLevels(levels, sortKeys), commonLevels);
        } catch (InterruptedException e) {
            // An interrupt while waiting reports only an error built from the interrupt message,
            // with both lists null.
            callback.onResult(new com.bosch.de.tt.evlazo.callback.Error(e.getMessage()), null, null);
        }

    }
}
