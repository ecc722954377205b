// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.DefaultValueFormatter:
// formats values with a fixed number of decimal digits.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DefaultValueFormatter implements IValueFormatter {

    private final int digits;
    private final DecimalFormat format;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
        this.format = new DecimalFormat("#,##0");
        this.format.setMinimumFractionDigits(digits);
        this.format.setMaximumFractionDigits(digits);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }

    public int getDecimalDigits() {
        return digits;
    }
}
