/*
 * Maps switch states between ints, strings and booleans: 0 or "off" gives OFF, 1 or "on" gives ON,
 * and any other int or string gives UNKNOWN. The opposite of a state swaps ON and OFF and leaves
 * UNKNOWN as it is.
 */
package com.bosch.de.tt.evlazo.util;

import java.util.Locale;

public enum SwitchStatusUtils {
    OFF("off", 0), ON("on", 1), UNKNOWN("unknown", -1);
    public int status;
    public String description;

    SwitchStatusUtils(String description, int status) {
        this.status = status;
        this.description = description;
    }

    public static SwitchStatusUtils getSwitchStatus(int status) {
        switch (status) {
            case 0:
                return OFF;
            case 1:
                return ON;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Matching lower-cases with the English locale, so "ON" gives ON; a null value throws
     * NullPointerException.
     */
    public static SwitchStatusUtils getSwitchStatus(String value) {
        value = value.toLowerCase(Locale.ENGLISH);

        switch (value) {
            case "on":
                return ON;

            case "off":
                return OFF;

            default:
                return UNKNOWN;
        }
    }

    public static SwitchStatusUtils getSwitchOppositeStatus(SwitchStatusUtils oldSwitchStatus) {
        return oldSwitchStatus != UNKNOWN
               ? (oldSwitchStatus == OFF
                  ? ON
                  : OFF)
               : UNKNOWN;
    }

    public static SwitchStatusUtils getSwitchStatus(boolean status) {
        return status == false ? OFF : (status == true ? ON : UNKNOWN);
    }

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
