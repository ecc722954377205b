// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet: slices plus the
// slice space and selection shift it is given (as given, in dp).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;
    private float selectionShift;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * No clamp to 0 to 20 and no pixel conversion here, unlike MPAndroidChart.
     */
    public void setSliceSpace(float space) {
        this.sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
