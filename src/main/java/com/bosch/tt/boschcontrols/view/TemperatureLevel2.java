/*
 * Plain mutable holder for one thermometer scale entry; the constructor sets all fields, and they
 * stay public to change later.
 */
package com.bosch.tt.boschcontrols.view;

/**
 * One entry of a thermometer scale: its text, its temperature and whether the scale marks it with
 * its label.
 */
public class TemperatureLevel2 {
    public String label;
    public float temperature;
    public boolean showLabel;

    public TemperatureLevel2(String label, float temperature, boolean showLabel) {
        this.label = label;
        this.temperature = temperature;
        this.showLabel = showLabel;
    }
}
