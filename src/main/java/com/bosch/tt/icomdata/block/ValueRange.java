/*
 * Holds a float range whose bounds can be changed after construction and tests values against it.
 */
package com.bosch.tt.icomdata.block;

/** Value range class. **/
public class ValueRange {

    public float maxValue;
    public float minValue;

    public ValueRange(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    /**
     * Inclusive at both ends, e.g. 5 is in [5, 10]. With minValue above maxValue no value matches,
     * and NaN never matches.
     */
    public boolean inRange(float value) {
        return value >= minValue && value <= maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }
}
