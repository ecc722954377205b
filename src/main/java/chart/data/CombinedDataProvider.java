/*
 * Joins the line and bar provider views and adds access to the combined data.
 */
package chart.data;

import com.github.mikephil.charting.data.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, ChartDataProvider {
    CombinedData getCombinedData();
}
