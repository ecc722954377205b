/*
 * Refresh request for the list of DHW circuits: run passes the caller's callback straight to the
 * one-argument getDHWCircuits. DhwCircuitUpdater adds only a true flag.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

import java.util.List;

public final class DhwCircuitLoader implements RefresherRequest<List<DHWCircuit>> {
    public final ResourceManagerService resourceManagerService;

    public DhwCircuitLoader(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<List<DHWCircuit>> callback) {
        resourceManagerService.getDHWCircuits(callback);
    }
}
