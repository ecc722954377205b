/*
 * Jackson-mapped holder for the six error fields of a notification, written under short JSON keys.
 */
package com.bosch.de.tt.gservice.alarm.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.bosch.tt.icomdata.block.Notification;

/**
 * NON_NULL leaves null strings out of the JSON; ccd is a primitive int, so it is always written,
 * as 0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IComErrorDTO {
    @JsonProperty("cat")
    private String cat;

    @JsonProperty("act")
    private String act;

    @JsonProperty("dcd")
    private String dcd;

    @JsonProperty("ccd")
    private int ccd;

    @JsonProperty("orig")
    private String orig;

    @JsonProperty("dlv")
    private String dlv;


    /**
     * The no-argument constructor lets Jackson create an instance before filling the annotated
     * fields.
     */
    public IComErrorDTO() {

    }

    public IComErrorDTO(String cat, String act, String dcd, int ccd, String orig, String dlv) {
        this.cat = cat;
        this.act = act;
        this.dcd = dcd;
        this.ccd = ccd;
        this.orig = orig;
        this.dlv = dlv;
    }

    /**
     * Copies each field from the Notification in the same order as the six-argument constructor; a
     * null data throws a NullPointerException on the first getter call.
     */
    public IComErrorDTO(Notification data) {
        this(data.getCat(), data.getAct(), data.getDcd(), data.getCcd(), data.getOrig(), data.getDlv());
    }

    public String getAct() {
        return act;
    }

    public String getCat() {
        return cat;
    }

    public int getCcd() {
        return ccd;
    }

    public String getDcd() {
        return dcd;
    }

    public String getDlv() {
        return dlv;
    }

    public String getOrig() {
        return orig;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCcd(int ccd) {
        this.ccd = ccd;
    }

    public void setDcd(String dcd) {
        this.dcd = dcd;
    }

    public void setDlv(String dlv) {
        this.dlv = dlv;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }
}
