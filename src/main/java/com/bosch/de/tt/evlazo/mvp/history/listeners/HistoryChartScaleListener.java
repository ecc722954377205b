/*
 * Keeps the x-axis of a history chart in step with its zoom level. The chart calls this listener
 * back on gestures. After each pinch-scale step, and at the end of every gesture, updateXAxis
 * recomputes the label count. It also writes the fullyZoomedOut flag on the held formatter, which
 * XAxisFormatter.getFormattedValue reads to pick its week labels. Only week charts are changed;
 * for any other chart type both hooks do nothing.
 */
package com.bosch.de.tt.evlazo.mvp.history.listeners;

import android.view.MotionEvent;

import com.bosch.de.tt.evlazo.mvp.history.ChartType;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import com.github.mikephil.charting.charts.CombinedChart;

import com.github.mikephil.charting.components.AxisBase;

public class HistoryChartScaleListener implements OnChartGestureListener {
    public ChartType chartType;
    public XAxisFormatter xAxisFormatter;

    public CombinedChart chart;

    public HistoryChartScaleListener(CombinedChart chart, ChartType chartType, XAxisFormatter xAxisFormatter) {
        this.chart = chart;
        this.chartType = chartType;
        this.xAxisFormatter = xAxisFormatter;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        this.updateXAxis();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        // Runs during the pinch, not only when the gesture ends, so the labels follow the zoom as
        // it changes.
        this.updateXAxis();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    public final void updateXAxis() {
        int labelCount;
        if (this.chartType == ChartType.CHART_WEEK) {
            // For a week chart, if the chart reports fully zoomed out, the formatter flag becomes
            // false and 7 labels are requested; otherwise the flag becomes true and 4 labels are
            // requested.
            boolean zoomedIn = this.chart.isFullyZoomedOut();
            this.xAxisFormatter.fullyZoomedOut = !zoomedIn;

            AxisBase xAxis = this.chart.getXAxis();
            labelCount = (zoomedIn) ? 7 : 4;
            // the label count is kept between 2 and 25
            labelCount = (labelCount > 25) ? 25 : labelCount;
            xAxis.setLabelCount(labelCount);
        }
    }
}
