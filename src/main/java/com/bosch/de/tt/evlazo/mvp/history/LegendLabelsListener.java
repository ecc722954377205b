/*
 * Adapter that forwards the label bounds reported by the legend renderer to the chart touch
 * listener, connecting drawing with tap handling.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import android.graphics.Rect;

import java.util.Map;

public final class LegendLabelsListener implements HistoryLegendRenderer.LabelsRenderedListener {

    public final HistoryCombinedChartTouchListener listener;

    public LegendLabelsListener(HistoryCombinedChartTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLabelsRendered(Map<String, Rect> labelsRenderedListener) {
        this.listener.setLegendPositions(labelsRenderedListener);
    }
}
