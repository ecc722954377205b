/*
 * Holds the date and mode strings for the holiday part of a floor tile, as produced by
 * PrineNixUtil in the floor mapper.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model;

public class MelvaVexHolidayModel {

    public String date;

    public String mode;

    public MelvaVexHolidayModel(String date, String mode) {
        this.date = date;
        this.mode = mode;
    }

    public String getDate() {
        return date;
    }

    public String getMode() {
        return mode;
    }
}
