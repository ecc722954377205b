/*
 * Maps the JSON "values" array to system info item templates, then validates them after the
 * inherited checks.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SystemInfoTemplate extends AdvancedTemplate {
    @SerializedName("values")
    private List<SystemInfoItemTemplate> values;

    public SystemInfoTemplate() {
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();

        // A missing list fails the check, but an empty list passes because the loop then checks
        // nothing.
        if (values == null) {
            throw new SemanticException();
        }

        for (SystemInfoItemTemplate systemInfoItemTemplate : values) {
            systemInfoItemTemplate.semanticCheck();
        }

    }

    public List<SystemInfoItemTemplate> getValues() {
        return values;
    }

    public void setValues(List<SystemInfoItemTemplate> values) {
        this.values = values;
    }
}
