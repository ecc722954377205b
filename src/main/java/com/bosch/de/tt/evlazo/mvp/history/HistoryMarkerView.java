package com.bosch.de.tt.evlazo.mvp.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;

import java.text.DecimalFormat;

import l9.e_2;

import w3.h_2;

import x3.m_2;

@SuppressLint("ViewConstructor")
public final class HistoryMarkerView extends h_2 {

    public final TextView valueText;
    public final TextView unitText;

    public final e_2 numberFormatProvider = new e_2(NumberFormatProvider.formatter);

    public HistoryMarkerView(Context context, int layoutId) {
        super(context, layoutId);
        valueText = findViewById(R.id.comfort_marker);
        unitText = findViewById(R.id.unit);
    }

    @Override
    public void refreshContent(m_2 entry, z3.d_2 highlight) {

        // Measures and lays out with unspecified specs before filling the texts, so the size
        // reflects the previous content until the next refresh.
        measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Values are shown with at most two decimals, e.g. 21.456 becomes "21.46" and 20.0 becomes
        // "20".
        valueText.setText(getNumberFormat().format(entry.a()));
        // The entry's attached data, when present, is shown as the unit text; otherwise the
        // previous unit stays.
        Object yData = entry.f;
        if(yData != null) {
            unitText.setText(yData.toString());
        }


    }
    private final DecimalFormat getNumberFormat() {
        return (DecimalFormat) numberFormatProvider.a();
    }

    @Override
    public f4.e_2 getOffset() {
        // Centres the marker horizontally over the point and places it fully above it.
        return new f4.e_2(-(getWidth() / 2), -getHeight());
    }
}
