/*
 * Abstract base for the Ap item types. It holds the ssid under JSON key ssid, and its
 * semanticCheck rejects an item whose ssid is null; both subclasses call it before their own
 * checks.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

public abstract class ApItemTemplate implements Template {

    @SerializedName("ssid")
    public String ssid;

    @SuppressWarnings("WeakerAccess")
    public ApItemTemplate(final String ssid) {
        this.ssid = ssid;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Only null fails here, so an empty ssid passes.
        if (ssid == null) {
            throw new SemanticException();
        }
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(final String ssid) {
        this.ssid = ssid;
    }
}
