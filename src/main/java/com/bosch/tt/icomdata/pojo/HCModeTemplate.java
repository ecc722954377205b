/*
 * A ComplexTemplate that carries a list of ModeInfoTemplate entries under JSON key values.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HCModeTemplate extends ComplexTemplate {

    @SerializedName("values")
    public List<ModeInfoTemplate> values;

    @Override
    public void semanticCheck() throws SemanticException {
        // Runs ComplexTemplate's checks, then rejects a null list, then checks each entry in
        // order; the first failing entry ends the check with its exception.
        super.semanticCheck();
        if (values == null) {
            throw new SemanticException();
        }
        for (final ModeInfoTemplate value : values) {
            value.semanticCheck();
        }
    }

    public List<ModeInfoTemplate> getValues() {
        return values;
    }

    public void setValues(final List<ModeInfoTemplate> values) {
        this.values = values;
    }
}
