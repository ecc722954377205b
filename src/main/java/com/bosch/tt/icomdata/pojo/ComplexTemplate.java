/*
 * Abstract Gson base for templates that list the values a resource accepts; subclasses add their
 * own payload on top of it.
 */
package com.bosch.tt.icomdata.pojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Template with the list of values a writeable resource accepts.
 */
public abstract class ComplexTemplate extends AdvancedTemplate {

    /**
     * Filled from the JSON key "allowedValues"; it stays null when the key is absent.
     */
    @SerializedName("allowedValues")
    public List<String> allowedValues;

    public List<String> getAllowedValues() {
        return allowedValues;
    }

    public void setAllowedValues(final List<String> allowedValues) {
        this.allowedValues = allowedValues;
    }
}
