/*
 * Refresh request for the temperature levels of one circuit. On each run it passes the circuit
 * fixed at construction, the callback and a true flag to getTemperatureLevelOfCircuit. It is
 * identical to CircuitLoader apart from that flag.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

import java.util.List;

public final class CircuitUpdater implements RefresherRequest<List<TemperatureLevel>> {
    public final Circuit circuit;
    public final ResourceManagerService resourceManagerService;

    public CircuitUpdater(ResourceManagerService service, Circuit targetCircuit) {
        resourceManagerService = service;
        circuit = targetCircuit;
    }

    @Override
    public final void run(Callback<List<TemperatureLevel>> callback) {
        resourceManagerService.getTemperatureLevelOfCircuit(circuit, callback, true);
    }
}
