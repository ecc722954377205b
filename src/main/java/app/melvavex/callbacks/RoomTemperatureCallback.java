/*
 * Starts the temperature fallback chain for heating circuits and is created by SwitchCallback type
 * 0. A room temperature reading goes to the model callback tagged as room temperature. On error
 * the supply temperature is requested instead, and that step can in turn fall back to the chimney
 * temperature and then to the room setpoint.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.TemperatureType;

/**
 * Callback for handling the room temperature of a heating circuit,
 * falling back to the supply temperature on error.
 *
 */
public final class RoomTemperatureCallback implements Callback {

    public final MelvaVexFloorPage page;
    public final HeatingCircuit circuit;
    public final DualCallback callback;

    public RoomTemperatureCallback(MelvaVexFloorPage page, HeatingCircuit circuit,
            ModelDualCallback callback) {
        this.page = page;
        this.circuit = circuit;
        this.callback = callback;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        final Measurement temperatureMeasurement = (Measurement) value;

        // The room error is dropped; the page, the circuit and the same dual callback move on to
        // the supply step.
        if (error != null) {
            //noinspection ConstantConditions
            page.resourceManagerService.getSupplyTemperature(circuit, page.getPageKey(),
                    new SupplyTemperatureCallback(page, circuit, callback)
            );
        } else {
            // Null is passed because this branch runs only when there was no error.
            callback.onResult(null, TemperatureType.TEMPERATURE_TYPE_ROOM, temperatureMeasurement);
        }
    }
}
