/*
 * Tags a current room setpoint reading for the dual callback; it serves as the fallback after a
 * failed chimney temperature request.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.TemperatureType;

/**
 * Callback for handling the current room setpoint of a heating circuit.
 *
 */
public final class RoomSetpointCallback implements Callback {

    public final DualCallback callback;

    public RoomSetpointCallback(DualCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        final Measurement temperatureMeasurement = (Measurement) value;

        // The error is passed through, but ModelDualCallback ignores it and builds a model from
        // whatever measurement arrived.
        callback.onResult(error, TemperatureType.TEMPERATURE_TYPE_ROOM_SETPOINT,
                temperatureMeasurement
        );
    }
}
