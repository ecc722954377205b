/*
 * Ties a PrineNix configuration to one Circuit and adds an on/off state that must be ON for the
 * configuration to count as active.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.util.Date;

public class CANPrineNixConfiguration extends PrineNixConfiguration {

    public Circuit circuit;

    public CANPrineNixActivated activated;

    public CANPrineNixConfiguration(PrineNix prineNix, Circuit circuit) {
        super(prineNix);
        this.circuit = circuit;
    }

    public CANPrineNixActivated getActivated() {
        return activated;
    }

    public Circuit getCircuit() {
        return circuit;
    }

    @Override
    public boolean isActiveAtDate(Date date) {
        // True only when the superclass reports the date active and activated is ON; UNDEFINED,
        // OFF or a null state give false.
        return super.isActiveAtDate(date) ?
                activated == CANPrineNixActivated.ON :
                false;
    }

    public void setActivated(CANPrineNixActivated activated) {
        this.activated = activated;
    }

    public enum CANPrineNixActivated {
        UNDEFINED,
        OFF,
        ON
    }
}
