/*
 * Chart data view for line charts, adding access to the line data.
 */
package chart.data;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends ChartDataProvider {
    LineData getLineData();
}
