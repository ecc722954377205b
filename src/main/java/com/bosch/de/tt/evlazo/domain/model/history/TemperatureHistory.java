/*
 * Keeps a temperature average only when strictly between -100 and 200; anything else, including
 * exactly -100 or 200, is reported as 0.
 */
package com.bosch.de.tt.evlazo.domain.model.history;

import com.bosch.de.tt.evlazo.mvp.history.ChartType;

public class TemperatureHistory extends History {

    public TemperatureHistory(String identifier) {
        super(identifier);
    }

    @Override
    public float getAverage(HistoryRecord record, ChartType type) {
        float average = super.getAverage(record, type);

        return average > -100 && average < 200 ? average : DEFAULT_INVALID_VALUE;
    }
}
