/*
 * Legend renderer that records the text bounds of each drawn label and passes the collected map to
 * a listener after each legend pass.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.mikephil.charting.renderer.LegendRenderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.HashMap;
import java.util.Map;

import com.github.mikephil.charting.components.Legend;

public class HistoryLegendRenderer extends LegendRenderer {

    public LabelsRenderedListener labelsRenderedListener;
    /**
     * Keyed by label text, so equal labels keep only the last rectangle; entries are only added,
     * and this same map instance is handed out each time.
     */
    public HashMap<String, Rect> labelBounds = new HashMap<>();

    public HistoryLegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler, legend);
    }

    @Override
    public void drawLabel(Canvas c, float x, float y, String label) {
        super.drawLabel(c, x, y, label);
        Rect boundRect = new Rect();
        mLegendLabelPaint.getTextBounds(label, 0, label.length(), boundRect);

        // Treats y as the bottom of the text: a label 40 wide and 12 high drawn at (10, 100) gives
        // the box (10, 88, 50, 100).
        Rect newBoundRect = new Rect((int) x, (int) (y - boundRect.height()),
                (int) (x + boundRect.width()), (int) y);
        labelBounds.put(label, newBoundRect);
    }

    @Override
    public void renderLegend(Canvas c) {
        super.renderLegend(c);
        if (labelsRenderedListener != null) {
            labelsRenderedListener.onLabelsRendered(labelBounds);
        }
    }

    public Map<String, Rect> getLabelBounds() {
        return labelBounds;
    }

    /**
     * Delivers the current map at once, so a listener set after a render already has positions; a
     * null listener fails here.
     */
    public void setLabelsRenderedListener(LabelsRenderedListener labelsRenderedListener) {
        this.labelsRenderedListener = labelsRenderedListener;
        if (labelBounds != null) {
            labelsRenderedListener.onLabelsRendered(labelBounds);
        }
    }

    public interface LabelsRenderedListener {
        void onLabelsRendered(Map<String, Rect> labelsRenderedListener);
    }

}
