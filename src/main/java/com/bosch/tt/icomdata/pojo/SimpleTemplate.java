/*
 * Abstract Gson base shared by block templates, holding the resource id and type read from the
 * keys "id" and "type". Its semantic check accepts any state, so each subclass adds its own rules.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Super class of every block template: the resource id (its URI) and the template type.
 */
public abstract class SimpleTemplate implements Template {

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;

    /**
     * Id and type come only with a gateway's answer: blocks built for a PUT have neither, so they
     * are not required here.
     */
    @Override
    public void semanticCheck() throws SemanticException {
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * The setters let callers fill a block by hand instead of parsing it from JSON.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setType(final String type) {
        this.type = type;
    }
}
