// Stand-in for MPAndroidChart's
// com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Declares nothing, unlike MPAndroidChart's version, which declares getHighLightColor.
 */
public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {
}
