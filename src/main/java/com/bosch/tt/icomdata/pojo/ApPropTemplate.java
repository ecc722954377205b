/*
 * Wraps a list of ApPropItemTemplate entries under JSON key values, and validates the list and
 * every entry after the parent's checks.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApPropTemplate extends AdvancedTemplate {

    @SerializedName("values")
    public List<ApPropItemTemplate> values;

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        // A null list fails here; an empty list passes because the loop below has nothing to
        // check.
        if (values == null) {
            throw new SemanticException();
        }
        for (final ApPropItemTemplate value : values) {
            value.semanticCheck();
        }
    }

    public List<ApPropItemTemplate> getValues() {
        return values;
    }

    public void setValues(final List<ApPropItemTemplate> values) {
        this.values = values;
    }
}
