package chart.data;

import f4.g_2;

import w3.j_2;

/**
 * Provides chart data, the visible x range, and a transformer and inversion flag for each axis.
 */
public interface ChartDataProvider extends BaseDataProvider {
    x3.d_2 getData();

    float getHighestVisibleX();

    float getLowestVisibleX();

    g_2 getTransformer(j_2.a_2 axis);

    boolean isInverted(j_2.a_2 axis);
}
