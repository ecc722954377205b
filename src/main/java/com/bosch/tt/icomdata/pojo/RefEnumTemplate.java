package com.bosch.tt.icomdata.pojo;

import java.util.List;

import u7.b;

/**
 * Only references, which may be null and are never checked here.
 */
public class RefEnumTemplate extends SimpleTemplate {

    @b("references")
    public List<ReferenceTemplate> references;

    public List<ReferenceTemplate> getReferences() {
        return references;
    }

    public void setReferences(final List<ReferenceTemplate> references) {
        this.references = references;
    }
}
