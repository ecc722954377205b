/*
 * Narrows getData to bar, line, scatter, candle and bubble data. It also adds the visible x range,
 * plus per-axis transformer and inversion lookups keyed by the y axis a dataset depends on.
 */
package chart.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.utils.Transformer;

public interface ChartDataProvider extends BaseDataProvider {
    BarLineScatterCandleBubbleData getData();

    float getHighestVisibleX();

    float getLowestVisibleX();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);
}
