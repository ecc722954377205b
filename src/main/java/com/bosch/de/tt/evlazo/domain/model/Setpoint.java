/*
 * Common contract for the values a switch point applies: a copy through clone, a measurement and a
 * type.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.service.configuration.model.SetpointType;

import java.io.Serializable;

public interface Setpoint extends Serializable, Cloneable {
    Setpoint clone ();
	Measurement getMeasurement();
    SetpointType getType();
}
