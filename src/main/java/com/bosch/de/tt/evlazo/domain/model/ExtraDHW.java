/*
 * Holds an ExtraDHW setting: a stop temperature and a time, both as Measurement, plus an on or off
 * activation status, in public fields with plain accessors.
 */
package com.bosch.de.tt.evlazo.domain.model;

public class ExtraDHW {

    public ExtraDHWActivationStatus getActivitionStatus() {
        return activationStatus;
    }

    public void setActivitionStatus(ExtraDHWActivationStatus activationStatus) {
        this.activationStatus = activationStatus;
    }

    public Measurement getStopTemperature() {
        return stopTemperature;
    }

    public void setStopTemperature(Measurement stopTemperature) {
        this.stopTemperature = stopTemperature;
    }

    public Measurement getTime() {
        return time;
    }

    public void setTime(Measurement time) {
        this.time = time;
    }

    public ExtraDHWActivationStatus activationStatus;
    public Measurement stopTemperature;
    public Measurement time;

    /**
     * Stores the three references as given, with no null checks; the argument order differs from
     * the field order.
     */
    public ExtraDHW(Measurement stopTemperature, Measurement time, ExtraDHWActivationStatus activationStatus) {
        this.stopTemperature = stopTemperature;
        this.time = time;
        this.activationStatus = activationStatus;
    }
}
