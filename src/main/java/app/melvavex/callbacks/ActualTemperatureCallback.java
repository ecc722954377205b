/*
 * Adapts a single-value result into a dual callback: the received measurement is tagged as the
 * actual temperature and passed on with the error unchanged, and no fallback request is made on
 * failure.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.TemperatureType;

/**
 * Callback for handling the actual temperature of a DHW circuit.
 *
 */
public final class ActualTemperatureCallback implements Callback {

    public final DualCallback callback;

    public ActualTemperatureCallback(ModelDualCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        // A null value simply casts to null and is forwarded as is.
        final Measurement temperatureMeasurement = (Measurement) value;

        callback.onResult(error, TemperatureType.TEMPERATURE_TYPE_ACTUAL, temperatureMeasurement);
    }
}
