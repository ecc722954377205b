/*
 * Turns x-axis positions of history charts into label text. A week chart takes names by index from
 * the list ChartUtil gives for the current zoom flag, while other charts, and any week value past
 * the list, are printed as numbers.
 */
package com.bosch.de.tt.evlazo.mvp.history.listeners;

import com.bosch.de.tt.evlazo.mvp.history.ChartType;
import com.bosch.de.tt.evlazo.mvp.history.ChartUtil;

import java.text.DecimalFormat;
import java.util.List;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxisFormatter implements IAxisValueFormatter {
    public DecimalFormat decimalFormat;
    public ChartType chartType;

    public boolean fullyZoomedOut;

    public XAxisFormatter(ChartType chartType) {
        this.chartType = chartType;
        this.decimalFormat = new DecimalFormat("###,###,##0.0");
        // The pattern's single fraction digit is widened to zero to three, so 2.0 prints as "2",
        // 2.5 as "2.5" and 1.23456 as "1.235".
        this.decimalFormat.setMinimumFractionDigits(0);
        this.decimalFormat.setMaximumFractionDigits(3);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        List<String> axisPerType = ChartUtil.getAxisPerType(this.chartType, this.fullyZoomedOut);

        if (!this.chartType.equals(ChartType.CHART_WEEK) || !(value < axisPerType.size())) {
            return decimalFormat.format(value);
        } else {
            // The float is truncated, so 2.7 picks the label at index 2.
            return axisPerType.get((int) value);
        }
    }
}
