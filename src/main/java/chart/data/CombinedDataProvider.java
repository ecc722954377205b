package chart.data;

import x3.k_2;

/**
 * A single provider for charts that hold both line data and bar data.
 */
public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, ChartDataProvider {
    k_2 getCombinedData();
}
