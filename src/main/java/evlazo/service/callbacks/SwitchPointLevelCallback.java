/*
 * Completes a switch point level for TemperatureLevelCallback. From the active level name and the
 * names of the currently valid values, it builds a SwitchPointLevelValue with the measurement
 * already fetched and passes it to the parent's callback. The outcome depends only on name and
 * values, and both paths pass a null error.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.SupportedValueConfig;
import com.bosch.de.tt.evlazo.domain.model.SwitchPointLevelValue;
import com.bosch.de.tt.evlazo.service.configuration.model.ActivatedTemperatureLevelConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.evlazo.util.Utils;

import java.util.List;

public final class SwitchPointLevelCallback implements DualCallback {

    public final Measurement measurement;
    public final TemperatureLevelCallback parent;
    public final SwitchPointLevelConfig config;

    public SwitchPointLevelCallback(TemperatureLevelCallback temperatureLevelCallback, SwitchPointLevelConfig config, Measurement measurement) {
        this.parent = temperatureLevelCallback;
        this.config = config;
        this.measurement = measurement;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object nameObject, Object valuesObject) {
        String name = (String) nameObject;
        List updatedValues = (List) valuesObject;

        // A missing name or value list still yields a value, with no active config and no
        // supported values, but keeping the measurement and the parent's config.
        if (name == null || updatedValues == null) {
            parent.callback.onResult(null, new SwitchPointLevelValue(null, null, measurement, parent.config));
            return;
        }

        ActivatedTemperatureLevelConfig activatedConfig = config.getActivatedTemperatureLevelConfig();
        List supportedValueConfigs = activatedConfig.getSupportedValues();
        // Keeps only the configured values whose name appears among the received value names.
        supportedValueConfigs = Utils.intersectWithStringList(supportedValueConfigs, updatedValues, "name");

        // The active config is looked up by name among all configured values, not only the
        // filtered ones.
        SupportedValueConfig activeValueConfig = activatedConfig.supportedValueConfigByName(name);
        SwitchPointLevelValue switchPointLevelValue = new SwitchPointLevelValue(activeValueConfig, supportedValueConfigs, measurement, parent.config);
        parent.callback.onResult(null, switchPointLevelValue);
    }


}
