// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet: keeps the line
// and circle settings it is given (widths and radii as given, in dp).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements IBarLineScatterCandleBubbleDataSet<Entry> {

    private float lineWidth = 1f;
    private float circleRadius = 2f;
    private List<Integer> circleColors = new ArrayList<>();
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawVerticalHighlightIndicator = true;
    private boolean drawHorizontalHighlightIndicator = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * No clamping to 0 to 10 and no dp-to-pixel conversion here, unlike MPAndroidChart, which does
     * both.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Stored as given, unlike MPAndroidChart, which converts it to pixels and ignores radii under
     * 1.
     */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColors(List<Integer> colors) {
        this.circleColors = colors;
    }

    public List<Integer> getCircleColors() {
        return circleColors;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    /** Sets both the vertical and the horizontal highlight line. */
    public void setDrawHighlightIndicators(boolean enabled) {
        this.drawVerticalHighlightIndicator = enabled;
        this.drawHorizontalHighlightIndicator = enabled;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return drawVerticalHighlightIndicator;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlightIndicator;
    }
}
