/*
 * One row of historical data: a day number plus gas consumption, water consumption and duration,
 * each a boxed Integer mapped to a JSON key of the same name. Rows are built with the
 * four-argument constructor or filled by setters, and semanticCheck only demands that all four are
 * present.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

public class HistoricalDataItemTemplate implements Template {

    @SerializedName("day")
    public Integer day;
    @SerializedName("gasConsumption")
    public Integer gasConsumption;
    @SerializedName("waterConsumption")
    public Integer waterConsumption;
    @SerializedName("duration")
    public Integer duration;

    public HistoricalDataItemTemplate(final Integer day, final Integer gasConsumption,
            final Integer waterConsumption, final Integer duration) {
        this.day = day;
        this.gasConsumption = gasConsumption;
        this.waterConsumption = waterConsumption;
        this.duration = duration;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Each field is checked for null only, so zero or negative numbers pass; for example, day
        // 0 with a gas consumption of -5 is accepted. Boxed types let a missing value appear here
        // as null.
        if (day == null || gasConsumption == null || waterConsumption == null || duration == null) {
            throw new SemanticException();
        }
    }

    public Integer getDay() {
        return day;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getGasConsumption() {
        return gasConsumption;
    }

    public Integer getWaterConsumption() {
        return waterConsumption;
    }

    public void setDay(final Integer day) {
        this.day = day;
    }

    public void setDuration(final Integer duration) {
        this.duration = duration;
    }

    public void setGasConsumption(final Integer gasConsumption) {
        this.gasConsumption = gasConsumption;
    }

    public void setWaterConsumption(final Integer waterConsumption) {
        this.waterConsumption = waterConsumption;
    }
}
