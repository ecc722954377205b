/*
 * Named temperature level that gathers the HeatingCircuit and DHWCircuit objects assigned to it.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents temperature level
 *
 */
public class TemperatureLevel implements Serializable {

    private String name;
    /**
     * Both circuit lists stay null until the first add or setter call, so the getters may return
     * null.
     */
    private List<HeatingCircuit> heatingCircuits;
    private List<DHWCircuit> dhwCircuits;

    public void addDhwCircuit(DHWCircuit circuit) {
        // Creates the list on first use. A list passed to setDhwCircuits is appended to directly,
        // so it must be modifiable.
        if (this.dhwCircuits == null) {
            this.dhwCircuits = new ArrayList<>();
        }

        this.dhwCircuits.add(circuit);
    }

    public void addHeatingCircuit(HeatingCircuit circuit) {
        // Uses the same lazy creation as the other list, with the same need for a modifiable list
        // when one has been set.
        if (this.heatingCircuits == null) {
            this.heatingCircuits = new ArrayList<>();
        }

        this.heatingCircuits.add(circuit);
    }

    public List<DHWCircuit> getDhwCircuits() {
        return dhwCircuits;
    }

    public List<HeatingCircuit> getHeatingCircuits() {
        return heatingCircuits;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Replaces the list reference, and passing null returns to the empty state that the next add
     * rebuilds.
     */
    public void setDhwCircuits(List<DHWCircuit> dhwCircuits) {
        this.dhwCircuits = dhwCircuits;
    }

    public void setHeatingCircuits(List<HeatingCircuit> heatingCircuits) {
        this.heatingCircuits = heatingCircuits;
    }

    /**
     * Sets the name.
     *
     * @param name
     *            the new name
     */
    public void setName(String name) {
        this.name = name;
    }
}
