/*
 * Holds whether an outdoor sensor is connected and the ready-to-show temperature text, which the
 * mapper leaves empty when no sensor is connected.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.outdoortemperaturecontrol.model;

public class OutdoorTemperatureViewModel {

    public boolean outDoorSensorConnected;

    public String temperature;

    public OutdoorTemperatureViewModel(boolean outDoorSensorConnected, String temperature) {
        this.outDoorSensorConnected = outDoorSensorConnected;
        this.temperature = temperature;
    }

    public String getTemperature() {
        return temperature;
    }

    public boolean isOutDoorSensorConnected() {
        return outDoorSensorConnected;
    }
}
