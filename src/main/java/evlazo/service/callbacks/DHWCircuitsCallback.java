/*
 * Rebuilds a gateway's DHW circuit list from the ids a request returned. Circuit objects the
 * gateway already holds are reused, so their state carries over. The new list replaces the
 * gateway's list in memory, is then written to the circuit repository, and the gateway's current
 * list goes to the caller. On an error or a null list the gateway is not touched.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;
import com.bosch.tt.comprovider.path.PathID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the received DHW circuits ids into circuits of the gateway (known ones are kept), stores them
 * and passes the gateway's list on.
 */
public final class DHWCircuitsCallback implements Callback {

    public final CoreResourceManagerService service;
    public final Gateway gateway;
    public final Callback callback;

    public DHWCircuitsCallback(CoreResourceManagerService service, Gateway gateway, Callback callback) {
        this.service = service;
        this.gateway = gateway;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        List circuitIds = (List) object;

        if (error == null && circuitIds != null) {
            ArrayList<DHWCircuit> circuits = new ArrayList<>(circuitIds.size());
            // Sorts the caller's list in place, so circuits are stored and returned in ascending
            // id order whatever order they arrived in.
            Collections.sort(circuitIds);
            for (final String circuitId : (List<String>) circuitIds) {
                // Known circuits are looked up by the last path component.
                String circuitUuid = new PathID(circuitId).getLastComponent();
                DHWCircuit circuit = (DHWCircuit) gateway.getCircuitByID(circuitUuid);

                if (circuit == null) {
                    // A circuit not seen before is created with the full received id, while the
                    // lookup above used only the last component.
                    circuit = new DHWCircuit(gateway, circuitId, null, null);
                }

                circuits.add(circuit);
            }
            gateway.setDhwCircuits(circuits);
            service.persistenceStoreService.getCircuitRepository().addDHWCircuitsToGateway(circuits, gateway);
        }
        // On error the gateway's previous circuits are returned unchanged together with the error.
        callback.onResult(error, gateway.getDhwCircuits());
    }
}
