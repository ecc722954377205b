/*
 * Holds a float value with its min, max, unit, writability and an optional list of named states,
 * and looks up state names and values from that list. getParticularState matches the current value
 * against the state values with Utils.floatsAreEqual, and isParticularState only tests whether
 * such a match exists. clone builds a new Measurement but shares the states list.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.util.Utils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * This class represents a measurement used within the application: a value with its range, unit,
 * writability and named states.
 */
public class Measurement implements Serializable, Cloneable {

    public float value;

    public float maxValue;
    public float minValue;

    public String unit;

    /**
     * A List containing all states. Each key of a map stands for one state having the associated value as value.
     *
     * <pre>
     * [{"off":2.0}, {"inactive":3.5}, {"active" : 20.0}]
     * </pre>
     */
    public List<Map<String, Float>> states;

    public boolean writable;

    public Measurement(float value, float minValue, float maxValue, String unit,
            boolean writable, List<Map<String, Float>> states){
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.unit = unit;
        this.writable = writable;
        this.states = states;
    }

    /**
     * Searches all maps in list order for the key "off" and returns its value; with the example
     * above this gives 2.0. Returns null when states is null or no map has that key.
     */
    public Float getOffStateValue() {
        if (getStates() != null) {
            for (Map<String, Float> stateMap : getStates()) {
                for (Map.Entry<String, Float> entry : stateMap.entrySet()) {
                    if (entry.getKey().equals("off")) {
                        return entry.getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the name of the first state whose value equals the current value within
     * Utils.floatsAreEqual, scanning the maps in list order. With value 20.0 and the example
     * states this is "active". Returns null when states is null or no state matches.
     */
    public String getParticularState() {
        if (getStates() != null) {
            for (Map<String, Float> stateMap : getStates()) {
                for (Map.Entry<String, Float> entry : stateMap.entrySet()) {
                    Float stateValue = entry.getValue();
                    if (Utils.floatsAreEqual(getValue(), stateValue)) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * A shallow copy: the states list and its maps are shared with the original, so changing them
     * affects both.
     */
    @Override
    public Measurement clone() {
        return new Measurement(this.value, this.minValue, this.maxValue, this.unit, this.writable, this.states);
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public List<Map<String, Float>> getStates() {
        return states;
    }

    public String getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    public boolean isParticularState() {
        return (getParticularState() != null);
    }

    public boolean isWritable() {
        return writable;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(float value) {
        this.value = value;
    }

}
