// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler:
// keeps the chart size and the touch (zoom/pan) matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class ViewPortHandler {

    protected final Matrix mMatrixTouch = new Matrix();
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** True while the touch matrix does not scale up on either axis. */
    public boolean isFullyZoomedOut() {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        // Tests a scale of at most 1 only, while MPAndroidChart also compares against the minimum
        // scale.
        return values[Matrix.MSCALE_X] <= 1f && values[Matrix.MSCALE_Y] <= 1f;
    }
}
