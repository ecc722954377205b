/*
 * Refresh request for the temperature levels of one circuit. The circuit fixed at construction is
 * passed, with the caller's callback, to getTemperatureLevelOfCircuit on every run, and the list
 * of levels comes back through that callback.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

import java.util.List;

public final class CircuitLoader implements RefresherRequest<List<TemperatureLevel>> {
    /**
     * Set once in the constructor, so every run asks about the same circuit.
     */
    public final Circuit circuit;
    public final ResourceManagerService resourceManagerService;

    public CircuitLoader(ResourceManagerService service, Circuit targetCircuit) {
        resourceManagerService = service;
        circuit = targetCircuit;
    }

    @Override
    public final void run(Callback<List<TemperatureLevel>> callback) {
        resourceManagerService.getTemperatureLevelOfCircuit(circuit, callback);
    }
}
