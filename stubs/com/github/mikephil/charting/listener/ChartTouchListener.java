// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.ChartTouchListener:
// a chart's touch listener that remembers the last gesture.
package com.github.mikephil.charting.listener;

import android.view.View;

import com.github.mikephil.charting.charts.Chart;

public abstract class ChartTouchListener<T extends Chart<?>> implements View.OnTouchListener {

    public enum ChartGesture {
        /**
         * Only three of MPAndroidChart's gesture values exist here.
         */
        NONE, DRAG, SINGLE_TAP
    }

    protected T mChart;
    protected ChartGesture mLastGesture = ChartGesture.NONE;

    public ChartTouchListener(T chart) {
        this.mChart = chart;
    }

    public ChartGesture getLastGesture() {
        return mLastGesture;
    }
}
