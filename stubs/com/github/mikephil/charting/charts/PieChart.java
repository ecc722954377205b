// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: keeps the pie data
// and the hole, circle and rotation settings it is given, and draws the slices of its data set
// (each in its colour, from the rotation angle clockwise) as a ring around the hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Hole colour, transparent circle and slice text settings are stored but never drawn, and the hole
 * is left unfilled, unlike the library.
 */
public class PieChart extends Chart<PieData> {

    private boolean rotationEnabled = true;
    private boolean drawSliceText = true;
    private int holeColor;
    /**
     * Defaults to 0 here, so slices reach the centre; the library defaults to a 50 percent hole.
     */
    private float holeRadius;
    private float transparentCircleRadius;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    /**
     * Defaults to 0 here, so the first slice starts at three o'clock; the library's default of 270
     * starts it at the top.
     */
    private float rotationAngle;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public boolean isDrawSliceTextEnabled() {
        return drawSliceText;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public int getHoleColor() {
        return holeColor;
    }

    /** In percent of the chart radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** In percent of the chart radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public int getTransparentCircleColor() {
        return transparentCircleColor;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public int getTransparentCircleAlpha() {
        return transparentCircleAlpha;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSet() == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (PieEntry entry : set.getValues()) {
            total += Math.max(0f, entry.getValue());
        }
        // Slices are drawn as a ring around the hole, so the hole shows what is behind the chart.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float hole = radius * holeRadius / 100f;
        float middle = (radius + hole) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF box = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius - hole);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            float sweep = Math.max(0f, set.getEntryForIndex(i).getValue()) / total * 360f;
            paint.setColor(set.getColors().isEmpty() ? 0xFFFFFFFF : set.getColors().get(i % set.getColors().size()));
            canvas.drawArc(box, angle, sweep, false, paint);
            angle += sweep;
        }
    }
}
