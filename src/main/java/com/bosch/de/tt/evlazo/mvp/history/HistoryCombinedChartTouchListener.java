/*
 * Chart touch listener that turns a short tap on a legend label into a toggle of the point circles
 * of the line data sets with that label. Every other touch goes on to the library's default pan,
 * zoom and highlight handling. The label rectangles arrive from the legend renderer through
 * setLegendPositions, and until they arrive every event goes straight to the default handling.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

import com.github.mikephil.charting.charts.BarLineChartBase;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public class HistoryCombinedChartTouchListener extends BarLineChartTouchListener {

    /**
     * Position of the last ACTION_DOWN, kept between events so that ACTION_UP can measure how far
     * the finger moved.
     */
    public float downX, downY;
    /**
     * Label text mapped to its drawn bounds in chart view coordinates; replaced after each legend
     * render.
     */
    public Map<String, Rect> legendPositions;

    public HistoryCombinedChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart,
                                             Matrix touchMatrix,
                                             float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
    }

    @Override
    public boolean onTouch(final View v,
                           final MotionEvent event) {

        /* on touch listener to handle legend click behavior, toggles the data sets labelled like the clicked legend entry */
        boolean isClickInsideLegendLabel = false;
        if (legendPositions != null) {
            int action = event.getAction();

            boolean isClick = false;
            if (action == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();

            } else if (action == MotionEvent.ACTION_UP) {
                float upX = event.getX();
                float upY = event.getY();
                // Up to 200 pixels of movement on each axis still counts as a tap. For example, a
                // down at (100, 50) and an up at (250, 60) is a tap, while an up at (350, 60) is
                // not.
                int xDiff = 200;
                int yDiff = 200;

                float distanceX = Math.abs(downX - upX);
                float distanceY = Math.abs(downY - upY);
                if (distanceX > xDiff || distanceY > yDiff) {
                    isClick = false;
                } else {
                    isClick = true;
                }
            }

            if (isClick) {
                for (Map.Entry<String, Rect> entry : legendPositions.entrySet()) {
                    Rect labelBounds = entry.getValue();
                    // The up position is tested, so a tap counts only if it ends inside the label.
                    if (labelBounds.contains((int) event.getX(), (int) event.getY())) {
                        isClickInsideLegendLabel = true;

                        String key = entry.getKey();
                        // Several data sets may share the label, and each matching line set is
                        // toggled; bar sets are left unchanged.
                        for (Object item : mChart.getData().getDataSets()) {
                            IBarLineScatterCandleBubbleDataSet<?> dataSet = (IBarLineScatterCandleBubbleDataSet<?>) item;

                            if (key.equals(dataSet.getLabel())) {
                                if (dataSet instanceof LineDataSet) {
                                    ((LineDataSet) dataSet).setDrawCircles(!((LineDataSet) dataSet).isDrawCirclesEnabled());
                                    mChart.invalidate();
                                }

                            }
                        }

                        break;
                    }
                }
            }
        }

        // A tap on a label is consumed here instead of also being passed to the default drag and
        // highlight handling.
        if (isClickInsideLegendLabel) {
            return true;
        }
        return super.onTouch(v, event);
    }

    public void setLegendPositions(Map<String, Rect> legendPositions) {
        this.legendPositions = legendPositions;
    }
}
