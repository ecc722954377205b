/*
 * Handles a chimney temperature reading in the fallback chain after SupplyTemperatureCallback. On
 * success the reading goes to the dual callback tagged as chimney temperature. On any error a
 * current room setpoint request for the same circuit is issued instead, and RoomSetpointCallback
 * delivers that result to the same dual callback.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.TemperatureType;

/**
 * Callback for handling the chimney temperature,
 * falling back to the current room setpoint on error.
 *
 */
public final class ChimneyTemperatureCallback implements Callback {

    public final MelvaVexFloorPage page;
    public final HeatingCircuit circuit;
    public final DualCallback callback;

    public ChimneyTemperatureCallback(MelvaVexFloorPage page, HeatingCircuit circuit,
            DualCallback callback) {
        this.page = page;
        this.circuit = circuit;
        this.callback = callback;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        final Measurement temperatureMeasurement = (Measurement) value;

        // The chimney error itself is not forwarded; only the outcome of the setpoint request
        // reaches the dual callback.
        if (error != null) {
            page.resourceManagerService.getCurrentRoomSetpoint(circuit, page.getPageKey(),
                    new RoomSetpointCallback(callback)
            );
        } else {
            // Null is passed explicitly because this branch runs only when there was no error.
            callback.onResult(null, TemperatureType.TEMPERATURE_TYPE_CHIMNEY,
                    temperatureMeasurement
            );
        }
    }
}
