/*
 * String constants for JSON keys, mode values and HTTP-style status codes used when reading and
 * writing blocks. Values are compared as exact strings, so spelling and case matter.
 */
package com.bosch.tt.icomdata.block;

public class BlockConstants {

    //
    // JSON
    //
    public static final String JSON_VALUE = "value";
    /**
     * Key under which ApProp and ArrayData write their list in toJSON.
     */
    public static final String JSON_VALUES = "values";
    public static final String JSON_TYPE = "type";
    /**
     * Empty string used when no value is given.
     */
    public static final String JSON_VALUE_EMPTY = "";

    public static final String JSON_VALUE_OFF = "off";
    public static final String JSON_VALUE_LOW = "low";
    public static final String JSON_VALUE_NORMAL = "normal";
    public static final String JSON_VALUE_HIGH = "high";

    /**
     * Camel-case spellings that differ from the all-lowercase mode values above.
     */
    public static final String JSON_VALUE_PERMANENTLY_LOW = "permanentlyLow";
    public static final String JSON_VALUE_PERMANENTLY_HIGH = "permanentlyHigh";
    public static final String JSON_VALUE_PERMANENTLY_FROST = "permanentlyFrost";

    public static final String JSON_VALUE_COMFORT2 = "comfort2";
    public static final String JSON_VALUE_ECO = "eco";
    public static final String JSON_VALUE_DAY = "day";
    public static final String JSON_VALUE_NIGHT = "night";
    public static final String JSON_VALUE_AUTO = "auto";
    public static final String JSON_VALUE_MANUAL = "manual";
    public static final String JSON_VALUE_ON = "on";
    public static final String JSON_VALUE_FROST = "frost";

    /**
     * Upper-case, unlike the lower-case mode values, so a case-sensitive match needs this exact
     * form.
     */
    public static final String JSON_VALUE_ACTIVE = "ACTIVE";
    public static final String JSON_VALUE_INACTIVE = "INACTIVE";

    public static final String JSON_VALUE_EXCEPTION = "exception";

    // STATUS
    public static final String JSON_VALUE_200 = "200";
    public static final String JSON_VALUE_400 = "400";
    public static final String JSON_VALUE_403 = "403";
    public static final String JSON_VALUE_404 = "404";
    public static final String JSON_VALUE_500 = "500";
    public static final String JSON_VALUE_504 = "504";

}
