package com.bosch.tt.icomdata.pojo;

import u7.b;

/**
 * String value with a coding type; this class adds no checks of its own.
 */
public class StringValueTemplate extends ComplexTemplate {

    /**
     * May be null; both fields stay null until set.
     */
    @b("value")
    public String value;
    @b("valueCodingType")
    public String valueCodingType;

    public String getValue() {
        return value;
    }

    public String getValueCodingType() {
        return valueCodingType;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setValueCodingType(final String valueCodingType) {
        this.valueCodingType = valueCodingType;
    }
}
