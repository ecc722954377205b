/*
 * Gson target for one bus and system section of the configuration asset: time precision, day, week
 * and month correction factors, a cumulative flag, and the operation mode arrays for heating (hc)
 * and hot water (dhw) circuits. Gson builds it through the implicit no-argument constructor. Keys
 * absent from the JSON therefore leave the numbers at 0, the flag false and the arrays null.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import com.google.gson.annotations.SerializedName;

public class Configuration {
    @SerializedName("time_precision")
    private int timePrecision;
    @SerializedName("day_correction_factor")
    private float dayCorrectionFactor;
    @SerializedName("week_correction_factor")
    private float weekCorrectionFactor;
    @SerializedName("month_correction_factor")
    private float monthCorrectionFactor;
    @SerializedName("is_cumulative")
    private boolean cumulative;
    /**
     * Both arrays are filled by the service's registered OperationModeConfig[] deserializer. It
     * expects an object that wraps an operation_mode array rather than a bare array, and when the
     * shape does not match the field stays null.
     */
    @SerializedName("hc")
    private OperationModeConfig[] hcOperationModes;
    @SerializedName("dhw")
    private OperationModeConfig[] dhwOperationModes;

    public float getDayCorrectionFactor() {
        return dayCorrectionFactor;
    }

    public OperationModeConfig[] getDhwOperationModes() {
        return dhwOperationModes;
    }

    public OperationModeConfig[] getHcOperationModes() {
        return hcOperationModes;
    }

    public float getMonthCorrectionFactor() {
        return monthCorrectionFactor;
    }

    public int getTimePrecision() {
        return timePrecision;
    }

    public float getWeekCorrectionFactor() {
        return weekCorrectionFactor;
    }

    public boolean isCumulative() {
        return cumulative;
    }

    public void setCumulative(boolean cumulative) {
        this.cumulative = cumulative;
    }

    public void setDayCorrectionFactor(float dayCorrectionFactor) {
        this.dayCorrectionFactor = dayCorrectionFactor;
    }

    public void setDhwOperationModes(OperationModeConfig[] dhwOperationModes) {
        this.dhwOperationModes = dhwOperationModes;
    }

    public void setHcOperationModes(OperationModeConfig[] hcOperationModes) {
        this.hcOperationModes = hcOperationModes;
    }

    public void setMonthCorrectionFactor(float monthCorrectionFactor) {
        this.monthCorrectionFactor = monthCorrectionFactor;
    }

    public void setTimePrecision(int timePrecision) {
        this.timePrecision = timePrecision;
    }

    public void setWeekCorrectionFactor(float weekCorrectionFactor) {
        this.weekCorrectionFactor = weekCorrectionFactor;
    }
}
