/*
 * Maps DHW modes to a label and an integer code, with getDHWModeByValue turning a code back into a
 * constant.
 */
package com.bosch.de.tt.evlazo.domain.model;

public enum EMSPrineNixDHWMode {

    EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED("UNDEFINED", -1),
    EMS_HOLIDAY_MODE_DHW_MODE_TD_OFF("TD_OFF", 0), EMS_HOLIDAY_MODE_DHW_MODE_OFF("OFF", 1),
    EMS_HOLIDAY_MODE_DHW_MODE_AUTO_SAT("AUTO_SAT", 2);

    public String stringRepresentation;
    public int value;

    EMSPrineNixDHWMode(String stringRepresentation, int value) {
        this.value = value;
        this.stringRepresentation = stringRepresentation;
    }

    public String getStringRepresentation() {
        return stringRepresentation;
    }

    @Override
    public String toString() {
        return getStringRepresentation();
    }

    public int getValue() {
        return value;
    }

    public static EMSPrineNixDHWMode getDHWModeByValue(int mode) {
        // Codes other than 0, 1 and 2 give the UNDEFINED constant, which is also how its own code
        // -1 comes back; for example 1 gives EMS_HOLIDAY_MODE_DHW_MODE_OFF.
        switch (mode) {
            case 0:
                return EMS_HOLIDAY_MODE_DHW_MODE_TD_OFF;
            case 1:
                return EMS_HOLIDAY_MODE_DHW_MODE_OFF;
            case 2:
                return EMS_HOLIDAY_MODE_DHW_MODE_AUTO_SAT;
        }
        return EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED;
    }
}
