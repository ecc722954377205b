/*
 * Free setpoint: a plain temperature wrapped in a Measurement whose range and unit are fixed at
 * construction.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.service.configuration.model.SetpointType;
import com.bosch.de.tt.evlazo.util.Constants;

public class SetpointValue implements Setpoint {

    public Measurement measurement;

    public SetpointValue(float value) {
        // The range runs from Constants.MIN_SETTABLE_FREE_TEMPERATURE to 30.0 in degrees Celsius,
        // and the other Measurement arguments are fixed as well.
        measurement = new Measurement(value, Constants.MIN_SETTABLE_FREE_TEMPERATURE,
                30.0F, "\u00b0C", true, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SetpointValue) {
            final SetpointValue sv = (SetpointValue) obj;
            // Compares only the measured values, using exact float equality.
            return this.measurement.getValue() == sv.getMeasurement().getValue();
        }
        return false;
    }

    @Override
    public Setpoint clone() {
        // Copies only the value, and the range and unit come back from the constructor.
        return new SetpointValue(measurement.getValue());
    }

    @Override
    public Measurement getMeasurement() {
        return measurement;
    }

    @Override
    public SetpointType getType() {
        return SetpointType.FREE;
    }
}
