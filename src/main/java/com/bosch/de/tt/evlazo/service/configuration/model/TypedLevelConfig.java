/*
 * Adds a SetpointType to the shared level data, and declares clone abstract so that each subclass
 * builds its own copy.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import com.google.gson.annotations.SerializedName;

public abstract class TypedLevelConfig extends LevelConfig {
    @SerializedName("type")
    private SetpointType type;

    @Override
    public abstract TypedLevelConfig clone();

    public SetpointType getType() {
        return type;
    }

    public void setType(SetpointType type) {
        this.type = type;
    }

    /**
     * Equal only when both setpoint types are the same constant and the inherited name, path and
     * resource id also match.
     */
    @Override
    public boolean equals(Object that) {
        return ((that instanceof TypedLevelConfig))
                && type == ((TypedLevelConfig) that).getType()
                && super.equals(that);
    }
}
