/*
 * An AdvancedTemplate that carries a list of HistoricalDataItemTemplate rows under JSON key
 * values.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HistoricalDataTemplate extends AdvancedTemplate {

    @SerializedName("values")
    private List<HistoricalDataItemTemplate> values;

    public List<HistoricalDataItemTemplate> getValues() {
        return values;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Runs the parent checks, then requires a non-null list, then checks each row in list
        // order; an empty list passes because no row is visited.
        super.semanticCheck();
        if (values == null) {
            throw new SemanticException();
        }
        for (final HistoricalDataItemTemplate value : values) {
            value.semanticCheck();
        }
    }

    public void setValues(final List<HistoricalDataItemTemplate> values) {
        this.values = values;
    }
}
