package com.bosch.tt.icomdata.json;

import java.util.ArrayList;
import java.util.List;

/**
 * Constants for gateway responses and request parameters.
 */
@Deprecated
public class JSONConstants
{
    // Values

    /**
     * 'on' Value.
     */
    public static final String JSON_VALUE_ON = "on";

    /**
     * 'off' Value.
     */
    public static final String JSON_VALUE_OFF = "off";

    /**
     * Empty Value.
     */
    public static final String JSON_VALUE_EMPTY = "";

    /**
     * 'Value' Key.
     */
    public static final String JSON_VALUE = "value";

    /**
     * 'Values' Key.
     */
    public static final String JSON_VALUES = "values";

    /**
     * 'Code' Key.
     */
    public static final String JSON_CODE = "code";

    /**
     * 'Value' Code.
     */
    public static final String JSON_VALUE_200 = "200";

    /**
     * 'Value' Code.
     */
    public static final String JSON_VALUE_403 = "403";

    /**
     * 'Value' Code.
     */
    public static final String JSON_VALUE_400 = "400";

    /**
     * 'Value' Code.
     */
    public static final String JSON_VALUE_404 = "404";

    /**
     * 'Response' Key.
     */
    public static final String JSON_RESPONSE = "response";

    /**
     * 'Body' Key.
     */
    public static final String JSON_BODY = "body";

    /**
     * 'Type' Key.
     */
    public static final String JSON_TYPE = "type";

    /**
     * 'uri' Value.
     */
    public static final String JSON_VALUE_URI = "uri";

    /**
     * 'exception' Value.
     */
    public static final String JSON_VALUE_EXCEPTION = "exception";

    /**
     * 'id' Value.
     */
    public static final String JSON_VALUE_ID = "id";

    /**
     * 'maxNbOfSwitchPointsPerDay' Value.
     */
    public static final String JSON_VALUE_MAX_NUMBER_OF_SWITHCPOINTS_PER_DAY = "maxNbOfSwitchPointsPerDay";

    /**
     * 'maxNbOfSwitchPoints' Value.
     */
    public static final String JSON_VALUE_MAX_NUMBER_OF_SWITHCPOINTS = "maxNbOfSwitchPoints";

    /**
     * 'switchPointTimeRaster' Value.
     */
    public static final String JSON_VALUE_SWITCHPOINT_TIME_RASTER = "switchPointTimeRaster";

    /**
     * 'setpointProperty' Value.
     */
    public static final String JSON_VALUE_SWITCHPOINT_PROPERTY = "setpointProperty";

    /**
     * 'automatic' Value.
     */
    public static final String JSON_VALUE_AUTOMATIC = "automatic";

    /**
     * 'manual' Value.
     */
    public static final String JSON_VALUE_MANUAL = "manual";

    /**
     * 'writeable' Value.
     */
    public static final String JSON_VALUE_WRITEABLE = "writeable";

    /**
     * 'switchPoints' Value.
     */
    public static final String JSON_VALUE_SWITCHPOINTS = "switchPoints";

    // mode
    /**
     * 'auto' Value.
     */
    public static final String JSON_VALUE_AUTO = "auto";

    /**
     * 'day' Value.
     */
    public static final String JSON_VALUE_DAY = "day";

    /**
     * 'night' Value.
     */
    public static final String JSON_VALUE_NIGHT = "night";

    /**
     * 'comfort2' Value.
     */
    public static final String JSON_VALUE_COMFORT2 = "comfort2";

    /**
     * 'eco' Value.
     */
    public static final String JSON_VALUE_ECO = "eco";

    /**
     * 'normal' Value.
     */
    public static final String JSON_VALUE_NORMAL = "normal";

    // level

    /**
     * 'frost' Value.
     */
    public static final String JSON_VALUE_FROST = "frost";

    /**
     * 'low' Value.
     */
    public static final String JSON_VALUE_LOW = "low";

    /**
     * 'high' Value.
     */
    public static final String JSON_VALUE_HIGH = "high";

    /**
     * 'HCprogram' Value.
     */
    public static final String JSON_VALUE_HCPROGRAM = "HCprogram";

    /**
     * 'ownprogram' Value.
     */
    public static final String JSON_VALUE_OWN_PROGRAM = "ownprogram";

    /**
     * 'ACTIVE' Value.
     */
    public static final String JSON_VALUE_ACTIVE = "ACTIVE";

    /**
     * 'INACTIVE' Value.
     */
    public static final String JSON_VALUE_INACTIVE = "INACTIVE";

    /**
     * 'permanentlyFrost' Value.
     */
    public static final String JSON_VALUE_PERMANENTLY_FROST = "permanentlyFrost";

    /**
     * 'permanentlyLow' Value.
     */
    public static final String JSON_VALUE_PERMANENTLY_LOW = "permanentlyLow";

    /**
     * 'permanentlyHigh' Value.
     */
    public static final String JSON_VALUE_PERMANENTLY_HIGH = "permanentlyHigh";

    // Buderus
    /**
     * Allowed level values for Buderus.
     */
    public static List<String> ALLOWED_VALUES_LEVELS_BUDERUS = new ArrayList<String>() {
        {
            // The Buderus level set is just the on/off pair, unlike the three-step Junkers set
            // below, so a level check must pick the list matching the brand.
            add(JSON_VALUE_ON);
            add(JSON_VALUE_OFF);
        }
    };

    // Junkers
    /**
     * Allowed level values for Junkers.
     */
    public static List<String> ALLOWED_VALUES_LEVELS_JUNKERS = new ArrayList<String>() {
        {
            // Junkers levels are the three graded values; each one has a "permanently" counterpart
            // in the Junkers mode list, so adding a level here usually means adding its mode too.
            add(JSON_VALUE_FROST);
            add(JSON_VALUE_LOW);
            add(JSON_VALUE_HIGH);
        }
    };

    /**
     * Allowed mode values for Junkers.
     */
    public static List<String> ALLOWED_VALUES_MODES_JUNKERS = new ArrayList<String>() {
        {
            // The Junkers modes are the three fixed levels plus "auto", which matches none of
            // them.
            add(JSON_VALUE_PERMANENTLY_FROST);
            add(JSON_VALUE_PERMANENTLY_LOW);
            add(JSON_VALUE_PERMANENTLY_HIGH);
            add(JSON_VALUE_AUTO);
        }
    };

    /**
     * Allowed mode values for Buderus.
     */
    public static List<String> ALLOWED_VALUES_MODES_BUDERUS = new ArrayList<String>() {
        {
            // Buderus modes reuse "on" and "off" from the Buderus levels, so the same string can
            // be both a valid level and a valid mode.
            add(JSON_VALUE_NIGHT);
            add(JSON_VALUE_DAY);
            add(JSON_VALUE_ON);
            add(JSON_VALUE_OFF);
            // "auto" is the one mode both brands accept.
            add(JSON_VALUE_AUTO);
        }
    };

    /**
     * Correction factor for day values.
     */
    public static final double DAY_CORRECTION_FACTOR = 0.001;

    /**
     * Correction factor for month values.
     */
    public static final double MONTH_CORRECTION_FACTOR = 0.024;
}
