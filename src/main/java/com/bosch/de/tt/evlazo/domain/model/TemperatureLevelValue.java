/*
 * Setpoint tied to a configured level: it pairs a Measurement with its TypedLevelConfig, whose
 * type drives getType, ordering and equality.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.service.configuration.model.SetpointType;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.evlazo.util.Utils;

public class TemperatureLevelValue implements SetpointLevel {

    public TypedLevelConfig typedLevelConfig;

    public Measurement measurement;

    public TemperatureLevelValue(Measurement measurement, TypedLevelConfig typedLevelConfig) {
        this.measurement = measurement;
        this.typedLevelConfig = typedLevelConfig;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TemperatureLevelValue) {
            TemperatureLevelValue tlv = (TemperatureLevelValue) obj;
            // Values are compared through Utils.floatsAreEqual rather than ==, and the level
            // configs must also be equal. This object's config must not be null.
            return Utils.floatsAreEqual(this.measurement.getValue(),
                    tlv.measurement.getValue())
                    && this.typedLevelConfig.equals(tlv.getTypedLevelConfig());
        }
        return false;
    }

    @Override
    public void setSetpointLevelValue(Object object) {
        // Only a Float changes the value, and any other input is ignored without error.
        if (object instanceof Float) {
            measurement.setValue((Float) object);
        }
    }

    @Override
    public Setpoint clone() {
        // Both the measurement and the config are cloned, so the copy shares no mutable state with
        // this object.
        return new TemperatureLevelValue(measurement.clone(), typedLevelConfig.clone());
    }

    @Override
    public int compareTo(SetpointLevel another) {
        // Orders by setpoint type first and then by value. For example, two levels of the same
        // type at 18.0 and 21.0 sort with 18.0 first.
        int cmp1 = this.typedLevelConfig.getType().compareTo(another.getType());
        if (cmp1 != 0) {
            return cmp1;
        }

        return Float.compare(measurement.getValue(), another.getMeasurement().getValue());
    }

    @Override
    public Measurement getMeasurement() {
        return this.measurement;
    }

    @Override
    public SetpointType getType() {
        return typedLevelConfig.getType();
    }

    @Override
    public TypedLevelConfig getTypedLevelConfig() {
        return this.typedLevelConfig;
    }
}
