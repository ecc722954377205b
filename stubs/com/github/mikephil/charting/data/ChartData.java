// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData: the data sets a
// chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets = new ArrayList<>();

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void addDataSet(T dataSet) {
        if (dataSet != null) {
            mDataSets.add(dataSet);
        }
    }

    /** The first of these sets that uses the right axis, or null if none does. */
    public T getFirstRight(List<T> sets) {
        for (T set : sets) {
            if (set.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                return set;
            }
        }
        return null;
    }

    /** Recomputes what derives from the data sets; the base keeps nothing derived. */
    public void notifyDataChanged() {
    }

    /** The entry a highlight points at (same data set index and x value), or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= mDataSets.size()) {
            return null;
        }
        IDataSet<? extends Entry> set = mDataSets.get(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            // Needs an exact x match here. The library picks the entry closest to the highlight's
            // x and y.
            if (entry.getX() == highlight.getX()) {
                return entry;
            }
        }
        return null;
    }
}
