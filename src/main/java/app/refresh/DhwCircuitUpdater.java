/*
 * Refresh request for the list of DHW circuits that calls getDHWCircuits with the callback and a
 * true flag. Apart from that flag it matches DhwCircuitLoader.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

import java.util.List;

public final class DhwCircuitUpdater implements RefresherRequest<List<DHWCircuit>> {
    public final ResourceManagerService resourceManagerService;

    public DhwCircuitUpdater(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<List<DHWCircuit>> callback) {
        resourceManagerService.getDHWCircuits(callback, true);
    }
}
