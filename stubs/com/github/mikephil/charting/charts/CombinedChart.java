// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.CombinedChart: shows line and
// bar data together, each data set in its first colour, scaled to the x axis maximum (or the
// longest set) and to the smallest and largest value, above the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        List<DataSet<?>> sets = new ArrayList<>();
        if (mData.getBarData() != null) {
            sets.addAll((List) mData.getBarData().getDataSets());
        }
        if (mData.getLineData() != null) {
            sets.addAll((List) mData.getLineData().getDataSets());
        }
        // Only a custom x maximum is read. The x minimum and the y axes' settings are ignored, and
        // all sets share one y scale that always includes zero, where the library scales left-axis
        // and right-axis sets apart.
        float maxX = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : 1f;
        float minY = 0f;
        float maxY = 0f;
        for (DataSet<?> set : sets) {
            for (Entry entry : set.getValues()) {
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        float left = getPaddingLeft() + 8f;
        float width = getWidth() - getPaddingRight() - 8f - left;
        float bottom = getHeight() * 0.8f;
        float height = bottom - getPaddingTop() - 8f;
        float rangeY = maxY > minY ? maxY - minY : 1f;
        float zeroY = bottom - (0f - minY) / rangeY * height;
        dataPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2f);
        for (DataSet<?> set : sets) {
            dataPaint.setColor(set.getColors().isEmpty() ? 0xFFFFFFFF : set.getColors().get(0));
            boolean bars = set instanceof com.github.mikephil.charting.data.BarDataSet;
            float barWidth = width / (maxX + 1f) * 0.8f;
            float lastX = Float.NaN;
            float lastY = Float.NaN;
            for (Entry entry : set.getValues()) {
                float x = left + entry.getX() / maxX * width;
                float y = bottom - (entry.getY() - minY) / rangeY * height;
                if (bars) {
                    canvas.drawRect(x - barWidth / 2f, Math.min(y, zeroY), x + barWidth / 2f, Math.max(y, zeroY), dataPaint);
                } else if (!Float.isNaN(lastX)) {
                    canvas.drawLine(lastX, lastY, x, y, dataPaint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
