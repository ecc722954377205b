/*
 * Maps appliance status strings to four display states, each pairing a drawable icon with a string
 * resource for the UI.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.R;

/**
 * List of states 
 */
public enum OperatingCondition {
    HEATING(R.drawable.heating_radiator, R.string.currentsuwimode_forced),
    HEATING_OFF(R.drawable.heating_radiator_off, R.string.currentsuwimode_off),
    SUMMER(R.drawable.sun_ice, R.string.currentsuwimode_idle),
    COOLING(R.drawable.ice, R.string.currentsuwimode_cooling);

    public int nameResource;
    public int iconResource;

    /**
     * Arguments come icon first and name second, the reverse of the field declaration order, so
     * each constant lists its drawable before its string.
     */
    OperatingCondition(int iconRes, int nameRes) {
        this.iconResource = iconRes;
        this.nameResource = nameRes;
    }

    /**
     * Matching is exact and case-sensitive. Any other string yields null, and a null value throws
     * NullPointerException from the string switch.
     */
    public static OperatingCondition getApplianceStatusByValue(final String value) {
        switch (value) {

            case "forced":
                return OperatingCondition.HEATING;

            case "off":
                return OperatingCondition.HEATING_OFF;

            case "idle":
                return OperatingCondition.SUMMER;

            case "cooling":
                return OperatingCondition.COOLING;

            default:
                return null;
        }
    }

    public int getIconResource() {
        return iconResource;
    }

    public int getNameResource() {
        return nameResource;
    }
}
