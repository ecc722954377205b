package com.bosch.de.tt.evlazo.domain.model;

import java.util.Date;

/**
 * Every {@link PrineNixConfiguration} must provide a reference to the toplevel {@link PrineNix}
 */
public abstract class PrineNixConfiguration {
    public PrineNix prineNix;

    /**
     * The holiday mode must have both dates set before isActiveAtDate is called.
     */
    public PrineNixConfiguration(PrineNix prineNix) {
        this.prineNix = prineNix;
    }

    /**
     * Returns if the given date lies within the timerange of the {@link PrineNix}
     * @param date best to specify the current date
     */
    public boolean isActiveAtDate (Date date) {
        Date start = this.prineNix.getStartDate().getTime();
        Date end = this.prineNix.getEndDate().getTime();
        // Both bounds are inclusive, compared to the millisecond.
        return (start.compareTo(date) <= 0 && end.compareTo(date) >= 0);
    }

    public PrineNix getPrineNix () {
        return prineNix;
    }

}
