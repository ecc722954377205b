/*
 * Combined chart whose legend renderer is replaced by one that records label bounds, wired to a
 * touch listener that uses those bounds for legend taps. Every constructor calls initialize, so
 * each way of creating the view gets the same wiring.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * The combined chart {@link HistoryCombinedChartView} reports the rendered legend label bounds to
 * its touch listener, so that legend labels can be clicked.
 */
public class HistoryCombinedChartView extends CombinedChart {

    public HistoryCombinedChartView(final Context context) {
        super(context);
        initialize();
    }

    public final void initialize() {
        mLegendRenderer = new HistoryLegendRenderer(mViewPortHandler, mLegend);
        // The listener gets the view port's touch matrix and a drag trigger distance of 3, and it
        // replaces the default touch listener.
        HistoryCombinedChartTouchListener touchListener = new HistoryCombinedChartTouchListener(this, this.mViewPortHandler.getMatrixTouch(), 3f);
        this.setOnTouchListener(touchListener);
        ((HistoryLegendRenderer) mLegendRenderer).setLabelsRenderedListener(new LegendLabelsListener(touchListener));
    }

    public HistoryCombinedChartView(final Context context, final AttributeSet attrs){
        super(context, attrs);
        initialize();
    }

    public HistoryCombinedChartView(final Context context, final AttributeSet attrs, final int defStyles){
        super(context, attrs, defStyles);
        initialize();
    }

}
