// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.CombinedData: line data and
// bar data shown together; its data sets are those of both.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

/**
 * Holds only line and bar data; the library also takes scatter, candle and bubble data.
 */
public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        this.lineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        this.barData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    /** Rebuilds the data set list: line sets first, then bar sets. */
    @Override
    public void notifyDataChanged() {
        mDataSets.clear();
        if (lineData != null) {
            mDataSets.addAll(lineData.getDataSets());
        }
        if (barData != null) {
            mDataSets.addAll(barData.getDataSets());
        }
    }
}
