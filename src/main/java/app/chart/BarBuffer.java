/*
 * Converts the entries of a bar data set into a flat float array of rectangles, four floats per
 * drawn entry. Callers set the public fields first and then call buildBuffer. Each call refills
 * the array from slot 0 and resets the cursor at the end, so the next build overwrites it.
 */
package app.chart;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    /**
     * Needs four slots for each non-null entry visited; a shorter array makes buildBuffer throw
     * ArrayIndexOutOfBoundsException.
     */
    public final float[] buffer;
    public float barWidth = 1.0f;
    public float phaseY = 1.0f;
    public float entryWidth;
    public int index = 0;
    public boolean inverted = false;

    public BarBuffer(int i, boolean flag) {
        this.buffer = new float[i];
        this.entryWidth = 1.0f;
    }

    public void buildBuffer(IBarDataSet dataSet) {
        // The loop visits indices below entryCount × barWidth, so 10 entries with barWidth 1 gives
        // indices 0 to 9.
        float count = dataSet.getEntryCount() * this.barWidth;
        float halfWidth = this.entryWidth / 2.0f;

        for (int i = 0; i < count; i++) {
            BarEntry barEntry = dataSet.getEntryForIndex(i);
            if (barEntry == null) {
                continue;
            }

            float x = barEntry.getX();
            float y = barEntry.getY();
            float left = x - halfWidth;
            float right = x + halfWidth;

            float top = 0.0f;
            float bottom;

            // When inverted, positive y becomes the bottom edge and negative y becomes the top
            // edge, both measured from the zero baseline.
            if (this.inverted) {
                if (y >= 0.0f) {
                    bottom = y;
                } else {
                    bottom = 0.0f;
                }

                if (y <= 0.0f) {
                    top = y;
                }
            } else {
                bottom = 0.0f;

                if (y <= 0.0f) {
                    bottom = y;
                }

                top = y >= 0.0f ? y : 0.0f;
            }

            // Phase scales the edge that holds the value: y = 4 with phaseY 0.5 gives top 2 and
            // bottom 0, and uninverted y = -4 gives bottom -2.
            if (top > 0.0f) {
                top *= this.phaseY;
            } else {
                bottom *= this.phaseY;
            }

            float[] values;
            int position;

            // The four stores fill buffer[index] to buffer[index + 3] as left, top, right, bottom,
            // which leaves index four slots further on.
            position = this.index;

            values = this.buffer;
            position++;
            values[index] = left;

            values = this.buffer;
            index = position + 1;
            values[position] = top;

            values = this.buffer;
            position = index + 1;
            values[index] = right;

            values = this.buffer;
            index = position + 1;
            values[position] = bottom;
        }

        index = 0;
    }
}
