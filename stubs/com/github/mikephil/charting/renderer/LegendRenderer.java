// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.LegendRenderer:
// writes the legend's labels in one row along the bottom of the chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LegendRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected Legend mLegend;
    protected Paint mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        this.mViewPortHandler = viewPortHandler;
        this.mLegend = legend;
    }

    public Paint getLabelPaint() {
        return mLegendLabelPaint;
    }

    /** Each entry gets a small colour box followed by its label. */
    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        if (mLegend.getTextSize() > 0f) {
            mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        }
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        float boxSize = mLegendLabelPaint.getTextSize() * 0.8f;
        float gap = boxSize / 2f;
        float x = 0f;
        float y = mViewPortHandler.getChartHeight() - mLegendLabelPaint.descent();
        for (LegendEntry entry : mLegend.getEntries()) {
            mLegendFormPaint.setColor(entry.formColor);
            c.drawRect(x, y - boxSize, x + boxSize, y, mLegendFormPaint);
            x += boxSize + gap;
            if (entry.label != null) {
                drawLabel(c, x, y, entry.label);
                x += mLegendLabelPaint.measureText(entry.label) + 2 * gap;
            }
        }
    }

    /** Draws one label with its baseline at y. */
    protected void drawLabel(Canvas c, float x, float y, String label) {
        c.drawText(label, x, y, mLegendLabelPaint);
    }
}
