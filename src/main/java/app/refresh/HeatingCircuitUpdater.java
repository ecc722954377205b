/*
 * Refresh request for the list of heating circuits that calls getHeatingCircuits with the callback
 * and a true flag. Apart from that flag it matches HeatingCircuitLoader.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

import java.util.List;

public final class HeatingCircuitUpdater implements RefresherRequest<List<HeatingCircuit>> {
    public final ResourceManagerService resourceManagerService;

    public HeatingCircuitUpdater(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<List<HeatingCircuit>> callback) {
        resourceManagerService.getHeatingCircuits(callback, true);
    }
}
