/*
 * Refresh request for the list of solar circuits: run passes the caller's callback straight to the
 * one-argument getSolarCircuits. SolarCircuitUpdater adds only a true flag.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

import java.util.List;

public final class SolarCircuitLoader implements RefresherRequest<List<SolarCircuit>> {
    public final ResourceManagerService resourceManagerService;

    public SolarCircuitLoader(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<List<SolarCircuit>> callback) {
        resourceManagerService.getSolarCircuits(callback);
    }
}
