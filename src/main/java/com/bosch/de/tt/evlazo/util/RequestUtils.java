/*
 * Holds date patterns and a query prefix for interval requests, and normalises a value's case
 * against a list of allowed values.
 */
package com.bosch.de.tt.evlazo.util;

import java.util.List;

public class RequestUtils {

    public static final String DAY_QUERY = "yyyy-MM-dd";
    public static final String WEEK_QUERY = "yyyy-'W'w";
    public static final String MONTH_QUERY = "yyyy-MM";

    public static final String INTERVAL = "?interval=";

    /**
     * Returns the first allowed value equal to the input ignoring case, e.g. "on" with [On, Off]
     * gives "On". With no match, the value is returned as given.
     */
    public static String matchStringStateWithAllowedValues(String value, List<String> allowedValues) {
        String result = value;
        for (String allowedValue : allowedValues) {
            if (allowedValue.equalsIgnoreCase(value)) {
                result = allowedValue;
                break;
            }
        }
        return result;
    }

}
