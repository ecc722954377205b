package com.bosch.de.tt.evlazo.mvp.history;

/**
 * The enumeration {@link ChartType} defines the different displayed chart types.
 */
public enum ChartType {
    /**
     * Every chart type other than week and month is given the day axis, day correction factor and
     * day interval format.
     */
    CHART_DAY,
    CHART_WEEK,
    CHART_MONTH,
    CHART_CUSTOM
}
