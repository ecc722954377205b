/*
 * Typed level that also holds the temperature level it activates, read from the
 * activated_temperature_level key.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import com.google.gson.annotations.SerializedName;

public class SwitchPointLevelConfig extends TypedLevelConfig {
    @SerializedName("activated_temperature_level")
    private ActivatedTemperatureLevelConfig activatedTemperatureLevelConfig;

    /**
     * Copies the inherited fields into a new object. The activated temperature level is the same
     * instance as in the original, so changes to it show in both.
     */
    @Override
    public SwitchPointLevelConfig clone() {
        SwitchPointLevelConfig result = new SwitchPointLevelConfig();
        result.setName(getName());
        result.setPath(getPath());
        result.setResourceId(getResourceId());
        result.setType(getType());
        result.setActivatedTemperatureLevelConfig(getActivatedTemperatureLevelConfig());
        return result;
    }

    public ActivatedTemperatureLevelConfig getActivatedTemperatureLevelConfig() {
        return activatedTemperatureLevelConfig;
    }

    public void setActivatedTemperatureLevelConfig(ActivatedTemperatureLevelConfig activatedTemperatureLevelConfig) {
        this.activatedTemperatureLevelConfig = activatedTemperatureLevelConfig;
    }
}
