package com.bosch.de.tt.evlazo.domain.model.history;

import com.bosch.de.tt.evlazo.mvp.history.ChartType;
import com.bosch.de.tt.evlazo.mvp.history.RecordUtil;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Base for per-series history; subclasses change how one record is averaged and how bars are
 * coloured.
 */
public abstract class History {
    public static final float DEFAULT_INVALID_VALUE = 0;
    public static final float MIN_TEMPERATURE_SOLAR_YIELD = -1;
    /**
     * Must be set through setRecords before simpleAverage runs, or the size check throws on null.
     */
    public List<HistoryRecord> records;
    public String identifier;

    public History(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Builds one chart value per elapsed slot of the current period, starting from the first
     * record.
     */
    public List<Float> simpleAverage(Date fromDate, ChartType chartType) {
        boolean isCumulativeFrame =
            ServiceFactory.getInstance().getConfigurationService().isCumulative();
        List<Float> data = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fromDate);

        int currentHour;

        switch (chartType) {
            case CHART_DAY:
                // Get hour of the day (value: 0 - 23)
                currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                break;
            case CHART_WEEK:
                // The day is stepped back by one before reading the weekday, so the slot count
                // covers only completed days before this one.
                calendar.add(Calendar.DAY_OF_WEEK, -1);
                // Get day of the week (value: 1 - 7), zero based
                int currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                // Get the part of the day in blocks of 6 hours (value: 0 - 3)
                int currentPartOfTheDay = calendar.get(Calendar.HOUR_OF_DAY) / 6;
                // Factor 4 is the number of parts of the day (every 6 hours),
                // so the number of entries equals the parts of all elapsed days
                // of the week plus the parts of the current day
                currentHour = (currentDay * 4) + currentPartOfTheDay;
                break;
            case CHART_MONTH:
                // Get day of month (value: 1 - 31)
                currentHour = calendar.get(Calendar.DAY_OF_MONTH);
                break;
            default:
                // Unknown chart types produce an empty list.
                currentHour = 0;
        }

        // The slot count is capped at the number of records so get(i) stays in range.
        currentHour = Math.min(currentHour, records.size());

        float totalValue = 0;

        for (int i = 0; i < currentHour; i++) {
            HistoryRecord record = records.get(i);
            // A zero count means no samples for this slot; the value is 0 and the running total is
            // not advanced.
            if (record.getC() != 0) {
                float currentValue = getAverage(record, chartType);

                // In cumulative mode each entry is the running sum so far; otherwise it is that
                // slot's own average.
                if (isCumulativeFrame) {
                    totalValue += currentValue;
                } else {
                    totalValue = currentValue;
                }
                data.add(RecordUtil.roundFloat(totalValue, 0.1F));
            } else {
                data.add(DEFAULT_INVALID_VALUE);
            }
        }
        return data;
    }

    public List<HistoryRecord> getRecords() {
        return records;
    }

    public void setRecords(List<HistoryRecord> records) {
        this.records = records;
    }

    /**
     * Plain mean of the record's value over its count; subclasses add scaling and range checks.
     */
    public float getAverage(HistoryRecord record, ChartType chartType) {
        return RecordUtil.calculateAverage(record.getY(), record.getC());
    }

    /**
     * By default every bar uses the primary colour.
     */
    public List<Integer> getColorPattern(int colorPrimary, int colorGreyText) {
        return Collections.singletonList(colorPrimary);
    }

    public String getIdentifier() {
        return identifier;
    }

}
