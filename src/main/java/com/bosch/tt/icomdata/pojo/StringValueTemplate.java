/*
 * A ComplexTemplate with a string value and a valueCodingType string, each under a JSON key of the
 * same name. It has no semanticCheck override, so neither field is validated by this class.
 */
package com.bosch.tt.icomdata.pojo;

import com.google.gson.annotations.SerializedName;

public class StringValueTemplate extends ComplexTemplate {

    @SerializedName("value")
    public String value;
    @SerializedName("valueCodingType")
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
