/*
 * Turns a measured temperature level into a result for a SetpointLevelCollector. A plain level
 * config yields a TemperatureLevelValue at once. A switch point config also needs the activated
 * level, so a second request is sent and SwitchPointLevelCallback reports to the same collector.
 * On error the collector gets the error with a null value.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevelValue;
import com.bosch.de.tt.evlazo.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;

public final class TemperatureLevelCallback implements Callback{

    public final CoreResourceManagerService service;
    public final TypedLevelConfig config;
    public final Circuit circuit;
    public final String circuitId;
    /**
     * Declared as a plain Callback but set to the collector passed in, which
     * SwitchPointLevelCallback also reaches through this field.
     */
    public final Callback callback;

    public TemperatureLevelCallback(CoreResourceManagerService coreResourceManagerService, TypedLevelConfig config, Circuit circuit, String circuitId, SetpointLevelCollector setpointLevelCallback) {
        this.service = coreResourceManagerService;
        this.config = config;
        this.circuit = circuit;
        this.circuitId = circuitId;
        this.callback = setpointLevelCallback;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        Measurement measurement = (Measurement) object;

        if (error == null) {
            if (this.config instanceof SwitchPointLevelConfig) {
                SwitchPointLevelConfig switchPointLevelConfig = (SwitchPointLevelConfig) this.config;
                service.requestService.getActivatedTemperatureLevel(circuit, switchPointLevelConfig, this.circuitId, new SwitchPointLevelCallback(this, switchPointLevelConfig, measurement));
                // This return keeps a switch point level from also being reported as a plain
                // TemperatureLevelValue.
                return;
            }
            TemperatureLevelValue temperatureLevelValue = new TemperatureLevelValue(measurement, this.config);
            this.callback.onResult(null, temperatureLevelValue);
            return;
        }
        this.callback.onResult(error, null);
    }
}
