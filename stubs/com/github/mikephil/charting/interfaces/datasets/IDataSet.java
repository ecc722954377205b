// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/**
 * Declares only a few of MPAndroidChart's IDataSet methods; getColor and getEntryForXValue, for
 * example, are absent.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    YAxis.AxisDependency getAxisDependency();

    void setValueFormatter(IValueFormatter formatter);

    IValueFormatter getValueFormatter();

    void setValueTypeface(Typeface typeface);
}
