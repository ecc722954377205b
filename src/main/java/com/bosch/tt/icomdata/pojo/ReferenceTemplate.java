/*
 * A reference made of an id string and a uri string. RecordingTemplate uses it for its recorded
 * resource, SwitchProgramTemplate for its setpoint property, and RefEnumTemplate holds a list of
 * them.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

public class ReferenceTemplate implements Template {

    @SerializedName("id")
    private String id;
    @SerializedName("uri")
    private String uri;

    public ReferenceTemplate(final String id, final String uri) {
        this.id = id;
        this.uri = uri;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Both must be non-null and non-empty; in each pair the null test comes before isEmpty, so
        // isEmpty never runs on null.
        if (id == null || id.isEmpty() || uri == null || uri.isEmpty()) {
            throw new SemanticException();
        }
    }

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }
}
