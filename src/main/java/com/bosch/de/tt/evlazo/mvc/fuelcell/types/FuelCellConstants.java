/*
 * Shared fuel cell display constants: -1 as an invalid-reading marker, the 0 to 100 percentage
 * bounds, and unit suffix strings.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell.types;

public class FuelCellConstants {

    public static final int INVALID_VALUE = -1;

    public static final String STRING_PERCENTAGE = "%";

    public static final int PERCENTAGE_MIN = 0;

    public static final int PERCENTAGE_MAX = 100;

    public static final String STRING_HOURS_UNIT = "h";

    public static final String STRING_KWATT = "kWh";

    public static final String STRING_WATT = "W";
}
