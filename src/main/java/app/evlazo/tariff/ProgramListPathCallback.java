package app.evlazo.tariff;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.service.comprovider.ComProviderRequestService;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.Criteria;

/**
 * the callback resolving the path of the program list of a circuit
 */
public final class ProgramListPathCallback implements com.bosch.de.tt.evlazo.callback.Callback {

    public final Callback callback;
    public final Circuit  circuit;

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        Criteria criteria = (Criteria) result;
        if (error == null) {
            // The CAN plus DHW check has to come first, because a DHW circuit would otherwise
            // match the switchPrograms branch.
            if (criteria.getBusType() == BusType.BUS_TYPE_CAN && circuit instanceof DHWCircuit) {
                callback.onResult(null, String.format("/dhwCircuits/%s/dhwTimePrograms", circuit.getPathID()));
            } else if (circuit instanceof HeatingCircuit) {
                callback.onResult(null, String.format("/heatingCircuits/%s/switchPrograms", circuit.getPathID()));
            } else if (circuit instanceof DHWCircuit) {
                callback.onResult(null, String.format("/dhwCircuits/%s/switchPrograms", circuit.getPathID()));
            } else {
                // For a circuit of any other type, the callback receives no path.
                callback.onResult(null, null);
            }
        } else {
            callback.onResult(error, null);
        }
    }

    /**
     * Constructor
     * @param circuit  current schedule object
     * @param callback the callback object give in
     */
    public ProgramListPathCallback(Circuit circuit, com.bosch.de.tt.evlazo.service.comprovider.SwitchProgramsCallback callback) {
        this.circuit = circuit;
        this.callback = callback;
    }
}
