/*
 * Holds a list of GroupValueItemTemplate entries under JSON key values, on top of SimpleTemplate's
 * fields.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GroupValueTemplate extends SimpleTemplate {

    @SerializedName("values")
    private List<GroupValueItemTemplate> values;

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        // Checks only that the list is non-null; the items' own semanticCheck is not run from
        // here.
        if (values == null) {
            throw new SemanticException();
        }
    }

    public List<GroupValueItemTemplate> getValues() {
        return values;
    }

    public void setValues(final List<GroupValueItemTemplate> values) {
        this.values = values;
    }
}
