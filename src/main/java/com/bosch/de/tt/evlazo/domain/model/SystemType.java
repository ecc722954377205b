/*
 * Maps a numeric system type code to one of three kinds, each carrying a lowercase string form and
 * its code.
 */
package com.bosch.de.tt.evlazo.domain.model;

public enum SystemType {
    SYSTEM_TYPE_UNSUPPORTED("unsupported", -1), SYSTEM_TYPE_BOILER("boiler", 1), SYSTEM_TYPE_HEAT_PUMP(
            "heatpump", 2);

    /**
     * Only 1 and 2 are recognized. Any other value, including -1, gives SYSTEM_TYPE_UNSUPPORTED,
     * so the result is never null.
     */
    public static SystemType getSystemTypeByValue(final int value) {
        SystemType type = null;

        switch (value) {

            case 1:
                type = SystemType.SYSTEM_TYPE_BOILER;
                break;

            case 2:
                type = SystemType.SYSTEM_TYPE_HEAT_PUMP;
                break;

            default:
                type = SystemType.SYSTEM_TYPE_UNSUPPORTED;
        }

        return type;
    }

    public String stringRepresentation;

    public int value;

    /**
     * Instantiates a new system type.
     * 
     * @param stringValue
     *            the string value
     * @param value
     *            the value
     */
    SystemType(String stringValue, int value) {
        this.value = value;
        this.stringRepresentation = stringValue;
    }

    public String getStringRepresentation() {
        return this.stringRepresentation;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Prints the string form, for example boiler, instead of the constant name, so the output
        // is not accepted by the enum's valueOf.
        return getStringRepresentation();
    }
}
