/*
 * Static helper that tells whether a string from the gateway is a plain decimal number.
 */
package com.bosch.tt.icomdata.util;

/**
 * Number helpers for values read from the gateway.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * @return true if the string is a decimal number such as "21" or "-5.5".
     */
    public static boolean isNumeric(String value) {
        // Null gives false, and the pattern rejects "+5", ".5", "5." and "1e3".
        return value != null && value.matches("-?\\d+(\\.\\d+)?");
    }
}
