/*
 * Builds tariff chart data from at most the first 24 records, each averaged, divided by 1000 and
 * rounded to a 0.01 step, with 0 for missing data. Bar colors come from the optimizedHours list.
 * Unlike History.simpleAverage, the date, chart type and cumulative setting are ignored.
 */
package com.bosch.de.tt.evlazo.domain.model.history;

import com.bosch.de.tt.evlazo.mvp.history.ChartType;
import com.bosch.de.tt.evlazo.mvp.history.RecordUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TariffHistory extends History {

    /**
     * One entry per bar, where a positive entry marks an optimized hour; getColorPattern iterates
     * it, so it must be set first.
     */
    public List<Float> optimizedHours;

    public TariffHistory(String identifier) {
        super(identifier);
    }

    public List<Float> getOptimizedHours() {
        return optimizedHours;
    }

    public void setOptimizedHours(List<Float> optimizedHours) {
        this.optimizedHours = optimizedHours;
    }

    @Override
    public List<Integer> getColorPattern(int colorPrimary, int colorGreyText) {
        List<Integer> colors = new ArrayList<>();

        // Yields one color per optimizedHours entry, so that list, not the record count, sets the
        // length; zero or negative entries get the grey color.
        for (float hour : optimizedHours) {
            if (hour > 0) {
                colors.add(colorPrimary);
            } else {
                colors.add(colorGreyText);
            }
        }

        return colors;
    }

    @Override
    public List<Float> simpleAverage(Date fromDate, ChartType chartType) {
        List<Float> data = new ArrayList<>();

        int currentHour = 24;
        // At most 24 values, or fewer when fewer records exist, e.g. 10 records give 10 values.
        currentHour = Math.min(currentHour, getRecords().size());

        for (int i = 0; i < currentHour; i++) {
            HistoryRecord record = getRecords().get(i);

            if (!RecordUtil.equalFloat(record.getC(), 0)) {
                float sum = RecordUtil.calculateAverage(record.getY(), record.getC());

                // A non-zero count whose average is 0 adds a zero entry, so each value keeps
                // its hour and the list matches the record count.
                if (!RecordUtil.equalFloat(sum, 0)) {

                    // Scales to 1/1000 before rounding, e.g. an average of 1234.5 becomes 1.2345
                    // before the 0.01-step rounding.
                    data.add(
                        RecordUtil.roundFloat(
                            (sum) / 1000,
                            0.01F
                        )
                    );
                } else {
                    data.add(0f);
                }
            } else {
                data.add(0f);
            }
        }

        return data;
    }

}
