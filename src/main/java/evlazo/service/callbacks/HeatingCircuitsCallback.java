/*
 * Rebuilds a gateway's heating circuit list from the circuit ids a request returned, reusing
 * circuits the gateway already knows and creating the rest, then stores the list on the gateway
 * and persists it. The outer callback always gets the gateway's heating circuits, which on error
 * are the ones it held before.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;
import com.bosch.tt.comprovider.path.PathID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HeatingCircuitsCallback implements Callback {

    public final CoreResourceManagerService service;
    public final Gateway gateway;
    public final Callback callback;

    public HeatingCircuitsCallback(CoreResourceManagerService service, Gateway gateway, Callback callback) {
        this.service = service;
        this.gateway = gateway;
        this.callback = callback;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        List circuitIds = (List) object;

        if (error == null) {
            ArrayList<HeatingCircuit> heatingCircuits = new ArrayList<>(circuitIds.size());
            // Sorts the received list in place, so the new circuits come in id order and the
            // caller's list is reordered as well.
            Collections.sort(circuitIds);
            for (final String circuitId : (List<String>) circuitIds) {
                PathID circuitPathId = new PathID(circuitId);
                // Known circuits are looked up by the last path component of the id, while a newly
                // created circuit gets the full id.
                String circuitUuid = circuitPathId.getLastComponent();
                HeatingCircuit heatingCircuit = (HeatingCircuit) gateway.getCircuitByID(circuitUuid);

                if (heatingCircuit == null) {
                    heatingCircuit = new HeatingCircuit(gateway, circuitId, null, null);
                }

                heatingCircuits.add(heatingCircuit);
            }
            gateway.setHeatingCircuits(heatingCircuits);
            service.persistenceStoreService.getCircuitRepository().addHeatingCircuitsToGateway(heatingCircuits, gateway);
        }
        callback.onResult(error, gateway.getHeatingCircuits());
    }
}
