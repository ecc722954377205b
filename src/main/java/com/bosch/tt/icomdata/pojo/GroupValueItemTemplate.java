/*
 * One member of a value group: an sid string, a type string and a float value, set through the
 * constructor or setters. semanticCheck fails if any of the three is null and places no bound on
 * the value.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

public class GroupValueItemTemplate implements Template {
    @SerializedName("sid")
    public String sid;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public Float value;

    public GroupValueItemTemplate(final String sid, final String type, final Float value) {
        this.sid = sid;
        this.type = type;
        this.value = value;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Only null is rejected, so empty sid or type strings pass.
        if (sid == null || type == null || value == null) {
            throw new SemanticException();
        }
    }

    public String getSid() {
        return sid;
    }

    public String getType() {
        return type;
    }

    public Float getValue() {
        return value;
    }

    public void setSid(final String sid) {
        this.sid = sid;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setValue(final Float value) {
        this.value = value;
    }
}
