/*
 * Builds the path of one program, named by programId, of a circuit from the device criteria and
 * passes it, or the error, to the wrapped callback. Hot-water circuits on a CAN bus use
 * dhwTimePrograms, and heating and hot-water circuits otherwise use switchPrograms.
 */
package app.evlazo.tariff;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.Criteria;

/**
 * This class is callback resolving the path of one program of a circuit
 */
public final class ProgramEntryPathCallback implements com.bosch.de.tt.evlazo.callback.Callback {

    public final Callback callback;
    /**
     * Appended unchanged as the last path segment.
     */
    public final String   programId;
    public final Circuit  circuit;

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        Criteria criteria = (Criteria) result;
        if (error == null) {
            // With path ID "1" and programId "A", a hot-water circuit on a CAN bus yields
            // "/dhwCircuits/1/dhwTimePrograms/A", and on any other bus it yields
            // "/dhwCircuits/1/switchPrograms/A".
            if (criteria.getBusType() == BusType.BUS_TYPE_CAN && circuit instanceof DHWCircuit) {
                callback.onResult(null, String.format("/dhwCircuits/%s/dhwTimePrograms/%s", circuit.getPathID(), programId));
            } else {
                if (circuit instanceof HeatingCircuit) {
                    callback.onResult(null, String.format("/heatingCircuits/%s/switchPrograms/%s", circuit.getPathID(), programId));
                } else if (circuit instanceof DHWCircuit) {
                    callback.onResult(null, String.format("/dhwCircuits/%s/switchPrograms/%s", circuit.getPathID(), programId));
                } else {
                    // Circuits that are neither heating nor hot-water circuits get a null path
                    // with no error.
                    callback.onResult(null, null);
                }
            }
        } else {
            // The error is forwarded unchanged, with a null result.
            callback.onResult(error, null);
        }
    }

    /**
     * Constructor
     * @param cir  the circuit in processing
     * @param cb   current callback instance
     * @param ID   entry ID
     */
    public ProgramEntryPathCallback(Circuit cir, Callback cb, String ID) {
        this.circuit   = cir;
        this.callback  = cb;
        this.programId = ID;
    }
}
