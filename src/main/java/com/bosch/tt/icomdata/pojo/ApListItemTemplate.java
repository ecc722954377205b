/*
 * An Ap list entry: the ssid from the parent plus security type and strength strings, validated by
 * semanticCheck and copied by clone.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class ApListItemTemplate extends ApItemTemplate implements Cloneable {

    @SerializedName("secType")
    private String secType;
    @SerializedName("strength")
    private String strength;

    public ApListItemTemplate(final String ssid, final String secType, final String strength) {
        super(ssid);
        this.secType = secType;
        this.strength = strength;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // The parent check comes first, so a null ssid is reported before the two fields here are
        // examined.
        super.semanticCheck();
        if (secType == null || strength == null) {
            throw new SemanticException();
        }
    }

    @Override
    public Object clone() {
        // Builds a new object through the constructor instead of Object.clone. All three fields
        // are immutable Strings, so sharing them still gives an independent copy.
        return new ApListItemTemplate(getSsid(), secType, strength);
    }

    public String getSecType() {
        return secType;
    }

    public String getStrength() {
        return strength;
    }

    public void setSecType(final String secType) {
        this.secType = secType;
    }

    public void setStrength(final String strength) {
        this.strength = strength;
    }
}
