// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.BarLineChartTouchListener:
// tells the chart's gesture listener about taps and drags (no zooming or panning).
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>> {

    protected Matrix mMatrix;
    private final float dragTriggerDistance;
    private float startX;
    private float startY;

    public BarLineChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart,
                                     Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        this.mMatrix = touchMatrix;
        // Used as given, in pixels, unlike MPAndroidChart, which converts this distance from dp.
        this.dragTriggerDistance = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mChart.isTouchEnabled()) {
            return false;
        }
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            mLastGesture = ChartGesture.NONE;
            if (listener != null) {
                listener.onChartGestureStart(event, mLastGesture);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // The drag is reported once, on release, with the total offset from the press, while
            // MPAndroidChart reports it on each move.
            float dX = event.getX() - startX;
            float dY = event.getY() - startY;
            boolean moved = Math.abs(dX) > dragTriggerDistance || Math.abs(dY) > dragTriggerDistance;
            mLastGesture = moved ? ChartGesture.DRAG : ChartGesture.SINGLE_TAP;
            if (listener != null) {
                if (moved) {
                    listener.onChartTranslate(event, dX, dY);
                } else {
                    listener.onChartSingleTapped(event);
                }
                listener.onChartGestureEnd(event, mLastGesture);
            }
        }
        return true;
    }
}
