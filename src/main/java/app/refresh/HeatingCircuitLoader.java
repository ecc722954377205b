/*
 * Refresh request for the list of heating circuits: run passes the caller's callback straight to
 * the one-argument getHeatingCircuits. HeatingCircuitUpdater adds only a true flag.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

import java.util.List;

public final class HeatingCircuitLoader implements RefresherRequest<List<HeatingCircuit>> {
    public final ResourceManagerService resourceManagerService;

    public HeatingCircuitLoader(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<List<HeatingCircuit>> callback) {
        resourceManagerService.getHeatingCircuits(callback);
    }
}
