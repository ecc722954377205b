/*
 * Sorts switch points into week order.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.util.Comparator;

/**
 * Orders switch points through the week: by day (Monday first), then by time of day.
 */
public class SwitchPointComparator implements Comparator<SwitchPoint> {

    @Override
    public int compare(SwitchPoint first, SwitchPoint second) {
        // Days are compared by enum ordinal, so the order follows the WeekDay declaration.
        int byDay = Integer.compare(first.getDay().ordinal(), second.getDay().ordinal());
        // Ties on day fall back to minutes of the day, so 360 (06:00) sorts before 1320 (22:00).
        return byDay != 0 ? byDay : Integer.compare(first.getTime(), second.getTime());
    }
}
