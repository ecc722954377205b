/*
 * Keeps the setpoint levels from a DualCallback answer in a shared CircuitPathsHolder and counts
 * down an AsyncAwait; the second list and the error are not stored.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

public final class ListStoreCallback implements DualCallback<List<? extends SetpointLevel>, List<? extends TypedLevelConfig>> {

    public final CircuitPathsHolder paths;

    public final AsyncAwait await;

    public ListStoreCallback(final CircuitPathsHolder paths, final AsyncAwait await) {
        this.paths = paths;
        this.await = await;
    }

    @Override
    public void onResult(final Error error, final List<? extends SetpointLevel> setpointLevels, final List<? extends TypedLevelConfig> levelConfigs) {
        // The list is stored as received, null included, and countDown runs in every case so the
        // await is released.
        paths.setpointLevels = setpointLevels;
        await.countDown();
    }
}
