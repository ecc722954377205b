/*
 * Mutable data holder for the roof tile; its fields are public and are also exposed through
 * getters.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol.model;

/**
 * What the roof tile shows: whether a solar collector is connected, the roof image, and the
 * collector temperature as text with its unit already appended.
 */
public class MelvaVexRoofModel {

    /**
     * Public and non-final, so anyone holding the model can change it after construction.
     */
    public boolean collectorConnected;

    public int roofImage;

    /**
     * Already formatted for display, so callers must not append a unit again.
     */
    public String temperature;

    public MelvaVexRoofModel(boolean collectorConnected, int roofImage, String temperature) {
        this.collectorConnected = collectorConnected;
        this.roofImage = roofImage;
        this.temperature = temperature;
    }

    public boolean getCollectorConnected() {
        return collectorConnected;
    }

    public int getRoofImage() {
        return roofImage;
    }

    public String getTemperature() {
        return temperature;
    }
}
