/*
 * Typed level with no fields of its own; clone copies name, path, resource id and type into a new
 * instance.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

public class TemperatureLevelConfig extends TypedLevelConfig {
    @Override
    public TemperatureLevelConfig clone() {
        TemperatureLevelConfig result = new TemperatureLevelConfig();
        result.setName(getName());
        result.setPath(getPath());
        result.setResourceId(getResourceId());
        result.setType(getType());
        return result;
    }
}
