/*
 * Mutable value holder for a gauge: the value and its unit, with a range that defaults to 0 to
 * 100.
 */
package com.bosch.tt.boschcontrols.view;

/**
 * Value shown by a {@link GaugeView} with its unit and the gauge range (0 to 100 unless set;
 * GaugeView widens the range to include the value).
 */
public class GaugeMeasure {
    public float value;
    public String unit;
    public float min = 0f;
    public float max = 100f;

    /**
     * Takes an int, which is stored as a float.
     */
    public GaugeMeasure(int value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
