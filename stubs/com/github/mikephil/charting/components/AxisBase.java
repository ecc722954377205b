// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase:
// keeps the axis settings a chart was given (range, labels, granularity, colours, formatter).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private int gridColor;
    private int axisLineColor;
    private int labelCount = 5;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMinimum;
    private float axisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        // Null unless one was set; the library's getter gives a default formatter instead.
        return valueFormatter;
    }

    /** Text of the label at value, through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        // Takes the value itself and falls back to String.valueOf. The library's version takes an
        // index into the computed axis entries.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** The count is kept between 2 and 25. */
    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Also turns granularity on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisMinimum(float min) {
        this.customAxisMin = true;
        this.axisMinimum = min;
    }

    public void resetAxisMinimum() {
        this.customAxisMin = false;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float max) {
        this.customAxisMax = true;
        this.axisMaximum = max;
    }

    public void resetAxisMaximum() {
        this.customAxisMax = false;
    }

    public boolean isAxisMaxCustom() {
        return customAxisMax;
    }

    public float getAxisMaximum() {
        // Gives the last value set, or 0 if none was ever set, even after a reset. The library
        // returns the computed maximum when none is custom.
        return axisMaximum;
    }

    public float getAxisRange() {
        return Math.abs(axisMaximum - axisMinimum);
    }
}
