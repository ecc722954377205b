/*
 * Holds a list of ReferenceTemplate entries under JSON key references. It adds no semanticCheck of
 * its own, so neither the list nor its references are validated here.
 */
package com.bosch.tt.icomdata.pojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RefEnumTemplate extends SimpleTemplate {

    @SerializedName("references")
    public List<ReferenceTemplate> references;

    public List<ReferenceTemplate> getReferences() {
        return references;
    }

    public void setReferences(final List<ReferenceTemplate> references) {
        this.references = references;
    }
}
