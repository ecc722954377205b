/*
 * Temperature kinds a floor tile can show; @Keep stops code shrinking from removing or renaming
 * the constants.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model;

import androidx.annotation.Keep;

@Keep
public enum TemperatureType {
    TEMPERATURE_TYPE_UNDEFINED,
    TEMPERATURE_TYPE_ROOM,
    TEMPERATURE_TYPE_SUPPLY,
    TEMPERATURE_TYPE_ACTUAL_SUPPLY,
    TEMPERATURE_TYPE_CHIMNEY,
    TEMPERATURE_TYPE_ROOM_SETPOINT,
    TEMPERATURE_TYPE_ACTUAL
}
