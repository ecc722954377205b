/*
 * Four string fields keyed holiday, manual, floordrying and auto, held together as one entry of an
 * HCModeTemplate list. Values come in through the constructor or setters, and semanticCheck
 * requires each one to be a non-empty string.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

public class ModeInfoTemplate implements Template {

    @SerializedName("holiday")
    private String holiday;
    @SerializedName("manual")
    private String manual;
    @SerializedName("floordrying")
    private String floordrying;
    @SerializedName("auto")
    private String auto;

    public ModeInfoTemplate(final String holiday, final String manual, final String floordrying,
            final String auto) {
        this.holiday = holiday;
        this.manual = manual;
        this.floordrying = floordrying;
        this.auto = auto;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Each null test comes before its isEmpty call, so the || short-circuit keeps isEmpty from
        // running on null. For example, with holiday "on" and manual "", the check fails at manual
        // and the later fields are not examined.
        if (holiday == null || holiday.isEmpty() || manual == null || manual.isEmpty() || floordrying == null
                || floordrying.isEmpty() || auto == null || auto.isEmpty()) {
            throw new SemanticException();
        }
    }

    public String getAuto() {
        return auto;
    }

    public String getFloordrying() {
        return floordrying;
    }

    public String getHoliday() {
        return holiday;
    }

    public String getManual() {
        return manual;
    }

    public void setAuto(final String auto) {
        this.auto = auto;
    }

    public void setFloordrying(final String floordrying) {
        this.floordrying = floordrying;
    }

    public void setHoliday(final String holiday) {
        this.holiday = holiday;
    }

    public void setManual(final String manual) {
        this.manual = manual;
    }
}
