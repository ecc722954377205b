/*
 * Mutable holder for a bus type, a system type, a firmware version string, the hmi800Lite and
 * tbsoSupported flags, and lists of heating, solar and DHW circuits. Every field has a getter and
 * a setter with no checks and no copying. A CriteriaBuilder hands out an instance through its
 * callback.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.criteria;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.domain.model.SystemType;

import java.util.List;

public class Criteria {

    /**
     * Flags read false and references null until a setter runs, so callers must allow for null
     * lists and types.
     */
    public boolean hmi800Lite;
    public BusType busType;
    public SystemType systemType;
    public String firmwareVersion;
    public boolean tbsoSupported;
    /**
     * The list setters store the reference as given, so later changes by the caller show up
     * through the getters.
     */
    public List<HeatingCircuit> heatingCircuits;
    public List<SolarCircuit> solarCircuits;
    public List<DHWCircuit> dhwCircuits;

    public BusType getBusType() {
        return busType;
    }

    public List<DHWCircuit> getDhwCircuits() {
        return dhwCircuits;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public List<HeatingCircuit> getHeatingCircuits() {
        return heatingCircuits;
    }

    public List<SolarCircuit> getSolarCircuits() {
        return solarCircuits;
    }

    public SystemType getSystemType() {
        return systemType;
    }

    public boolean isHMI800Lite() {
        return hmi800Lite;
    }

    public boolean isTBSOSupported() {
        return tbsoSupported;
    }

    public void setBusType(BusType busType) {
        this.busType = busType;
    }

    public void setDhwCircuits(List<DHWCircuit> dhwCircuits) {
        this.dhwCircuits = dhwCircuits;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHMI800Lite(boolean hmi800Lite) {
        this.hmi800Lite = hmi800Lite;
    }

    public void setHeatingCircuits(List<HeatingCircuit> heatingCircuits) {
        this.heatingCircuits = heatingCircuits;
    }

    public void setSolarCircuits(List<SolarCircuit> solarCircuits) {
        this.solarCircuits = solarCircuits;
    }

    public void setSystemType(SystemType systemType) {
        this.systemType = systemType;
    }

    public void setTbsoSupported(boolean tbsoSupported) {
        this.tbsoSupported = tbsoSupported;
    }
}
