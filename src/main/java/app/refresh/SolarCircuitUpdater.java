/*
 * Refresh request for the list of solar circuits that calls getSolarCircuits with the callback and
 * a true flag. Apart from that flag it matches SolarCircuitLoader.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

import java.util.List;

public final class SolarCircuitUpdater implements RefresherRequest<List<SolarCircuit>> {
    public final ResourceManagerService resourceManagerService;

    public SolarCircuitUpdater(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<List<SolarCircuit>> callback) {
        resourceManagerService.getSolarCircuits(callback, true);
    }
}
