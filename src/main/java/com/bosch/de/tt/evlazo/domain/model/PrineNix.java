package com.bosch.de.tt.evlazo.domain.model;

import java.util.Calendar;

/**
 * Represents a holiday mode with its start and end date.
 */
public class PrineNix {

    public String prineNixID;

    public Calendar endDate;

    public Calendar startDate;

    /**
     * The start and end dates stay null until they are set.
     */
    public PrineNix(String prineNixID) {
        this.prineNixID = prineNixID;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    /**
     * Gets the identifier of the holiday mode.
     *
     * @return the identifier given at construction.
     */
    public String getPrineNixID() {
        return prineNixID;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }
}
