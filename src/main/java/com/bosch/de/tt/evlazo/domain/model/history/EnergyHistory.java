/*
 * Computes chart averages for energy data: the base average is scaled by a chart-type correction
 * factor, and implausible results are replaced by 0.
 */
package com.bosch.de.tt.evlazo.domain.model.history;

import com.bosch.de.tt.evlazo.mvp.history.ChartType;
import com.bosch.de.tt.evlazo.mvp.history.ChartUtil;

public class EnergyHistory extends History {

    public EnergyHistory(String identifier) {
        super(identifier);
    }

    @Override
    public float getAverage(HistoryRecord record, ChartType type) {
        float average = super.getAverage(record, type);
        average = ChartUtil.getCorrectionFactor(type) * average;

        // Only results above -1 are kept; for example -1 itself or -1.5 becomes 0.
        return average > MIN_TEMPERATURE_SOLAR_YIELD ? average : DEFAULT_INVALID_VALUE;
    }

}
