/*
 * Turns a device's criteria into the path of a circuit's active program and passes that path, or
 * the error, to the wrapped callback. The bus type matters only for hot-water circuits: on a CAN
 * bus they use the time-program path, and otherwise they use the switch-program path.
 */
package app.evlazo.tariff;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.Criteria;

/**
 * This class is callback resolving the path of the active program of a circuit
 */
public final class ActiveProgramPathCallback implements com.bosch.de.tt.evlazo.callback.Callback {
    
    public final Callback callback;
    public final Circuit  circuit;

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        Criteria criteria = (Criteria) result;
        if (error == null) {
            // Only a DHWCircuit on a CAN bus takes this branch, so a HeatingCircuit on a CAN bus
            // still gets its switch-program path below. A path ID of "1" gives
            // "/dhwCircuits/1/activeDhwTimeProgram".
            if (criteria.getBusType() == BusType.BUS_TYPE_CAN && circuit instanceof DHWCircuit) {
                callback.onResult(null, String.format("/dhwCircuits/%s/activeDhwTimeProgram", circuit.getPathID()));
            } else {
                if (circuit instanceof HeatingCircuit) {
                    callback.onResult(null, String.format("/heatingCircuits/%s/activeSwitchProgram", circuit.getPathID()));
                } else if (circuit instanceof DHWCircuit) {
                    callback.onResult(null, String.format("/dhwCircuits/%s/activeSwitchProgram", circuit.getPathID()));
                } else {
                    // Any other circuit type gets a null path with a null error, so the caller
                    // sees success without a path.
                    callback.onResult(null, null);
                }
            }
        } else {
            // The error is passed on unchanged and no path is built.
            callback.onResult(error, null);
        }
    }

    /**
     * Constructor
     * @param cir  the circuit need to be checked
     * @param cb   the callback need to be called
     */
    public ActiveProgramPathCallback(Circuit cir, Callback cb) {
        this.circuit = cir ;
        this.callback = cb ;
    }
}
