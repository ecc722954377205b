/*
 * Gson model of an "arrayData" template that adds the "values" string list to the allowed values
 * it inherits from ComplexTemplate.
 */
package com.bosch.tt.icomdata.pojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Template of type "arrayData": a list of strings.
 */
public class ArrayDataTemplate extends ComplexTemplate {

    @SerializedName("values")
    public List<String> values;

    public List<String> getValues() {
        return values;
    }

    public void setValues(final List<String> values) {
        this.values = values;
    }
}
