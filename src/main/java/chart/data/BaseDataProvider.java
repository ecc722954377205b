/*
 * Minimal read access that a chart offers to its renderers and highlighters.
 */
package chart.data;

import com.github.mikephil.charting.data.ChartData;

public interface BaseDataProvider {
    ChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
