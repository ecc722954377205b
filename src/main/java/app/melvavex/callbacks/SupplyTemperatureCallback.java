/*
 * Second step of the heating fallback chain, after RoomTemperatureCallback. A supply reading is
 * forwarded with a type that depends on the system bus, and on error the chimney temperature is
 * requested instead.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.TemperatureType;

/**
 * Callback for handling the supply temperature of a heating circuit,
 * falling back to the chimney temperature on error.
 *
 */
public final class SupplyTemperatureCallback implements Callback {

    public final MelvaVexFloorPage page;
    public final HeatingCircuit circuit;
    public final DualCallback callback;

    public SupplyTemperatureCallback(MelvaVexFloorPage page, HeatingCircuit circuit,
            DualCallback callback) {
        this.page = page;
        this.circuit = circuit;
        this.callback = callback;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        final Measurement temperatureMeasurement = (Measurement) value;

        // The chimney request needs only the page key; the circuit is carried along for the room
        // setpoint fallback that ChimneyTemperatureCallback may issue.
        if (error != null) {
            //noinspection ConstantConditions
            page.resourceManagerService
                    .getChimneyTemperature(page.getPageKey(),
                            new ChimneyTemperatureCallback(page, circuit, callback)
                    );
        } else {
            final TemperatureType type;

            // A CAN bus system labels the reading as supply temperature; any other bus type,
            // including null, labels it as actual supply temperature.
            if (page.resourceManagerService.systemBusType() == BusType.BUS_TYPE_CAN) {
                type = TemperatureType.TEMPERATURE_TYPE_SUPPLY;
            } else {
                type = TemperatureType.TEMPERATURE_TYPE_ACTUAL_SUPPLY;
            }

            // The error is known to be null here, so null is passed explicitly.
            callback.onResult(null, type, temperatureMeasurement);
        }
    }
}
