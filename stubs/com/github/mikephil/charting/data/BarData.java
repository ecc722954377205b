// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {
}
