/*
 * PrineNix configuration holding the circuits it applies to, modes for DHW and heating circuits, a
 * fixed temperature and the allowed DHW modes. Fields start null and are filled through setters
 * after construction; getters return the stored lists directly, so changes made by callers reach
 * this object.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.util.List;

public class EMSPrineNixConfiguration extends PrineNixConfiguration {

    public List<Circuit> assignedToCircuits;

    public EMSPrineNixDHWMode dhwMode;

    public EMSPrineNixHCMode hcMode;

    public Measurement fixTemperature;

    public List<EMSPrineNixDHWMode> dhwModeAllowedValues;

    public EMSPrineNixConfiguration(PrineNix prineNix) {
        super(prineNix);
    }

    public List<Circuit> getAssignedToCircuits() {
        return assignedToCircuits;
    }

    public EMSPrineNixDHWMode getDhwMode() {
        return dhwMode;
    }

    public List<EMSPrineNixDHWMode> getDhwModeAllowedValues() {
        return dhwModeAllowedValues;
    }

    public Measurement getFixTemperature() {
        return fixTemperature;
    }

    public EMSPrineNixHCMode getHcMode() {
        return hcMode;
    }

    public void setAssignedToCircuits(List<Circuit> assignedToCircuits) {
        this.assignedToCircuits = assignedToCircuits;
    }

    public void setDhwMode(EMSPrineNixDHWMode dhwMode) {
        this.dhwMode = dhwMode;
    }

    public void setDhwModeAllowedValues(List<EMSPrineNixDHWMode> dhwModeAllowedValues) {
        this.dhwModeAllowedValues = dhwModeAllowedValues;
    }

    public void setFixTemperature(Measurement fixTemperature) {
        this.fixTemperature = fixTemperature;
    }

    public void setHcMode(EMSPrineNixHCMode hcMode) {
        this.hcMode = hcMode;
    }
}
