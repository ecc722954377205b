package chart.data;

import x3.n_2;

/**
 * Chart provider that also exposes line data.
 */
public interface LineDataProvider extends ChartDataProvider {
    n_2 getLineData();
}
