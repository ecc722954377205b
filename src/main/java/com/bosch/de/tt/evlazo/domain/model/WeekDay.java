package com.bosch.de.tt.evlazo.domain.model;

/**
 * Represents the day of the week.
 */
public enum WeekDay {
    /**
     * The ordinal order is relied on by Program.getSwitchPointAtDate, so do not reorder these
     * constants.
     */
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
