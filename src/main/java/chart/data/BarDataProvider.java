/*
 * Chart data view for bar charts, adding the bar data and two switches that control how bars are
 * drawn.
 */
package chart.data;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends ChartDataProvider {
    BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();
}
