/*
 * Divides the energy average by 1000 after EnergyHistory's correction and cutoff, so 2500 becomes
 * 2.5 and a rejected 0 stays 0.
 */
package com.bosch.de.tt.evlazo.domain.model.history;

import com.bosch.de.tt.evlazo.mvp.history.ChartType;

public class SolarHistory extends EnergyHistory {
    public SolarHistory(String identifier) {
        super(identifier);
    }

    @Override
    public float getAverage(HistoryRecord record, ChartType type) {
        return super.getAverage(record, type) / 1000;
    }

}
