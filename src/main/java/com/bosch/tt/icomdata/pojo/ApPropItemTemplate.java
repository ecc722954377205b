/*
 * An Ap property entry that pairs the inherited ssid with a passphrase. semanticCheck requires
 * both to be non-null, and clone returns a fresh copy.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

public class ApPropItemTemplate extends ApItemTemplate implements Cloneable {

    @SerializedName("passphrase")
    private String passphrase;

    public ApPropItemTemplate(final String ssid, final String passphrase) {
        super(ssid);
        this.passphrase = passphrase;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        if (passphrase == null) {
            throw new SemanticException();
        }
    }

    @Override
    public Object clone() {
        // Copies through the constructor, so the result is an ApPropItemTemplate with the same
        // ssid and passphrase, returned typed as Object.
        return new ApPropItemTemplate(getSsid(), passphrase);
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(final String passphrase) {
        this.passphrase = passphrase;
    }
}
