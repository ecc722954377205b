/*
 * Marker popup for an MPAndroidChart chart that shows a highlighted entry's y value, with at most
 * two decimals, and, when the entry carries data, that data's text as the unit. The chart calls
 * refreshContent for each highlight, which sizes the view and fills both TextViews, and then reads
 * getOffset to place it. The DecimalFormat is built on the first format call from the shared
 * NumberFormatProvider lambda and reused after that.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;

import java.text.DecimalFormat;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.data.Entry;

@SuppressLint("ViewConstructor")
public final class HistoryMarkerView extends MarkerView {

    public final TextView valueText;
    public final TextView unitText;

    public final Lazy<DecimalFormat> numberFormatProvider = LazyKt.lazy(NumberFormatProvider.formatter);

    public HistoryMarkerView(Context context, int layoutId) {
        super(context, layoutId);
        valueText = findViewById(R.id.comfort_marker);
        unitText = findViewById(R.id.unit);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {

        // Measures with size 0 and mode 0 (UNSPECIFIED), so the view picks its own size. It is
        // then laid out at that size, which getOffset reads back through getWidth and getHeight.
        measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        valueText.setText(getNumberFormat().format(entry.getY()));
        Object yData = entry.getData();
        // Without attached data, the unit text keeps whatever it showed before.
        if(yData != null) {
            unitText.setText(yData.toString());
        }


    }
    private final DecimalFormat getNumberFormat() {
        return numberFormatProvider.getValue();
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // above the point; a 121×40 px view gives (-60, -40), because the halving is integer
        // division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
