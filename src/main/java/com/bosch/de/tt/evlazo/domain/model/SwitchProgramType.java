/*
 * Categories a switch program falls into, based on the kinds of setpoint its switch points use.
 */
package com.bosch.de.tt.evlazo.domain.model;

public enum SwitchProgramType {
    UNKNOWN,
    TEMP_LEVEL,
    SWITCHPOINT_LEVEL,
    SETPOINT,
    MIXED
}
