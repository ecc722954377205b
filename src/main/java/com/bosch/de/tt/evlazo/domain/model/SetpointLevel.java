/*
 * Setpoint that belongs to a configured level, can be ordered among other levels and accepts new
 * values as loosely typed input.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

public interface SetpointLevel extends Setpoint, Comparable<SetpointLevel> {
    TypedLevelConfig getTypedLevelConfig();
	void setSetpointLevelValue(Object object);
}
