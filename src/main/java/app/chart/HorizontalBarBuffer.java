/*
 * Builds the same per-entry rectangles as the vertical buffer, but stores each rectangle's four
 * floats in the order bottom, right, top, left. This puts the value-axis bounds in slots 0 and 2
 * and the entry-position bounds in slots 1 and 3. Sizing rules, phase scaling and cursor reset are
 * the same as in the parent.
 */
package app.chart;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public final class HorizontalBarBuffer extends BarBuffer {

    public HorizontalBarBuffer(int i, int j, boolean flag) {
        // Only the size and flag go to the parent.
        super(i, flag);
    }

    @Override
    public final void buildBuffer(IBarDataSet dataSet) {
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

            if (top > 0.0f) {
                top *= this.phaseY;
            } else {
                bottom *= this.phaseY;
            }

            float[] values;
            int position;

            // Example: uninverted x = 2, y = 4, entryWidth 1 and phaseY 1 write [0, 2.5, 4, 1.5]
            // at the cursor, then move the cursor on by four.
            position = this.index;

            values = this.buffer;
            position++;
            values[index] = bottom;

            values = this.buffer;
            index = position + 1;
            values[position] = right;

            values = this.buffer;
            position = index + 1;
            values[index] = top;

            values = this.buffer;
            index = position + 1;
            values[position] = left;
        }

        index = 0;
    }
}
