/*
 * Holds a list of ApListItemTemplate entries under JSON key values, on top of the AdvancedTemplate
 * flags.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApListTemplate extends AdvancedTemplate {

    @SerializedName("values")
    public List<ApListItemTemplate> values;

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        // A null list fails. An empty list passes because the loop then checks nothing. Otherwise
        // the first invalid entry's exception stops the walk.
        if (values == null) {
            throw new SemanticException();
        }
        for (final ApListItemTemplate value : values) {
            value.semanticCheck();
        }
    }

    public List<ApListItemTemplate> getValues() {
        return values;
    }

    public void setValues(final List<ApListItemTemplate> values) {
        this.values = values;
    }
}
