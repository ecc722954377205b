/*
 * A numeric value with optional bounds, a unit string and a list of states, where each state is a
 * map from string keys to floats. semanticCheck demands a non-null value and a non-empty unit; the
 * minimum, the maximum and the states are not checked.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class FloatValueTemplate extends AdvancedTemplate {

    @SerializedName("state")
    public List<Map<String, Float>> states;
    @SerializedName("value")
    public Float value;
    @SerializedName("minValue")
    public Float minValue;
    @SerializedName("maxValue")
    public Float maxValue;
    @SerializedName("unitOfMeasure")
    public String unitOfMeasure;

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        if (value == null || unitOfMeasure == null || unitOfMeasure.isEmpty()) {
            throw new SemanticException();
        }
    }

    public Float getMaxValue() {
        return maxValue;
    }

    public Float getMinValue() {
        return minValue;
    }

    public List<Map<String, Float>> getStates() {
        return states;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public Float getValue() {
        return value;
    }

    public void setMaxValue(final Float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(final Float minValue) {
        this.minValue = minValue;
    }

    public void setUnitOfMeasure(final String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setValue(final Float value) {
        this.value = value;
    }

    {
        // These defaults run on every construction: value and both bounds start at 0.0 and the
        // unit at a one-character string, so a fresh instance passes the value and unit checks
        // until they are cleared.
        value = (float) 0.0;
        minValue = (float) 0.0;
        maxValue = (float) 0.0;
        unitOfMeasure = "\u00ba";
    }
}
