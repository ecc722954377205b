/*
 * Pairs a Measurement with its ObservedValueConfig. Value, range, unit and states are forwarded to
 * the measurement, and path and type to the config, so each must be non-null for its getters.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.service.configuration.model.ObservedValueConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.ObservedValueConfigType;
import com.bosch.de.tt.evlazo.util.Constants;

import java.util.List;
import java.util.Map;

public class ObservedValue {

    public ObservedValueConfig valueConfig;
    public Measurement measurement;

    public ObservedValue (Measurement measurement, ObservedValueConfig config) {
        this.measurement = measurement;
        this.valueConfig = config;
    }

    public float getMaxValue() {
        return measurement.getMaxValue();
    }

    public Measurement getMeasurement() {
        return measurement;
    }

    public float getMinValue() {
        return measurement.getMinValue();
    }

    public String getPath() {
        return valueConfig.getPath();
    }

    public List<Map<String, Float>> getStates() {
        return measurement.getStates();
    }

    public ObservedValueConfigType getType() {
        return valueConfig.getType();
    }

    public String getUnit() {
        return measurement.getUnit();
    }

    public float getValue() {
        return measurement.getValue();
    }

    /**
     * Uses an exact float comparison with NOT_SET_FREE_TEMPERATURE, not Utils.floatsAreEqual, so a
     * value that is only near that constant counts as set.
     */
    public boolean isSet() {
        return (getValue() != Constants.NOT_SET_FREE_TEMPERATURE.floatValue());
    }

    /**
     * Writes through to the shared Measurement, so anything else holding it sees the new value.
     */
    public void setValue(final float value) {
        measurement.setValue(value);
    }
}
