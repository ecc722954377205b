// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.LegendRenderer:
// writes the legend's labels in rows along the bottom of the chart.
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

    /**
     * Each entry gets a small colour box followed by its label; with word wrap, an entry that
     * does not fit the chart's width starts a new row (rows end at the bottom of the chart).
     */
    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        if (mLegend.getTextSize() > 0f) {
            mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        }
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        // The box size comes from the text size, and the legend's alignment, orientation, form
        // shape and form size are ignored, while MPAndroidChart draws by those settings.
        float boxSize = mLegendLabelPaint.getTextSize() * 0.8f;
        float gap = boxSize / 2f;
        float lineHeight = mLegendLabelPaint.getFontSpacing();
        float y = mViewPortHandler.getChartHeight() - mLegendLabelPaint.descent();
        for (int pass = 0; pass < 2; pass++) {
            float x = 0f;
            int rows = 0;
            for (LegendEntry entry : mLegend.getEntries()) {
                float width = boxSize + gap + (entry.label == null ? 0f
                        : mLegendLabelPaint.measureText(entry.label) + 2 * gap);
                if (mLegend.isWordWrapEnabled() && x > 0f && x + width > mViewPortHandler.getChartWidth()) {
                    x = 0f;
                    rows++;
                }
                if (pass == 1) {
                    float rowY = y + rows * lineHeight;
                    mLegendFormPaint.setColor(entry.formColor);
                    c.drawRect(x, rowY - boxSize, x + boxSize, rowY, mLegendFormPaint);
                    if (entry.label != null) {
                        drawLabel(c, x + boxSize + gap, rowY, entry.label);
                    }
                }
                x += width;
            }
            y -= rows * lineHeight;
        }
    }

    /** Draws one label with its baseline at y. */
    protected void drawLabel(Canvas c, float x, float y, String label) {
        c.drawText(label, x, y, mLegendLabelPaint);
    }
}
