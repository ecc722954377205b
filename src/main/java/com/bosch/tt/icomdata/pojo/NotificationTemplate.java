/*
 * A single notification whose short JSON keys (dlv, cat, dcd, orig, act, ccd, fc) map to
 * descriptively named private fields. The getters and setters use the short key names, so getDlv
 * reads delivery and setCcd writes causeCode. semanticCheck requires only an action and a cause
 * code; the other five fields may be null.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

public class NotificationTemplate implements Template {

    @SerializedName("dlv")
    private String delivery;
    @SerializedName("cat")
    private String category;
    @SerializedName("dcd")
    private String deviceCode;
    @SerializedName("orig")
    private String origin;
    @SerializedName("act")
    private String action;
    /**
     * Boxed Integer, so an absent cause code is null and fails semanticCheck instead of defaulting
     * to 0.
     */
    @SerializedName("ccd")
    private Integer causeCode;
    @SerializedName("fc")
    private String faultCode;

    public NotificationTemplate(final String delivery, final String category, final String deviceCode, final String origin,
            final String action, final Integer causeCode, final String faultCode) {
        this.delivery = delivery;
        this.category = category;
        this.deviceCode = deviceCode;
        this.origin = origin;
        this.action = action;
        this.causeCode = causeCode;
        this.faultCode = faultCode;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // For example, a notification with an action and cause code 3 but a null fault code and
        // category passes, while one with a null action fails whatever the other fields hold.
        if (action == null || causeCode == null) {
            throw new SemanticException();
        }
    }

    public String getAct() {
        return action;
    }

    public String getCat() {
        return category;
    }

    public Integer getCcd() {
        return causeCode;
    }

    public String getDcd() {
        return deviceCode;
    }

    public String getDlv() {
        return delivery;
    }

    public String getFc() {
        return faultCode;
    }

    public String getOrig() {
        return origin;
    }

    public void setAct(final String action) {
        this.action = action;
    }

    public void setCat(final String category) {
        this.category = category;
    }

    public void setCcd(final Integer causeCode) {
        this.causeCode = causeCode;
    }

    public void setDcd(final String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDlv(final String delivery) {
        this.delivery = delivery;
    }

    public void setFc(final String faultCode) {
        this.faultCode = faultCode;
    }

    public void setOrig(final String origin) {
        this.origin = origin;
    }
}
