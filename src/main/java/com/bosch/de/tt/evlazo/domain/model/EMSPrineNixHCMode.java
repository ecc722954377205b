/*
 * Maps heating-circuit modes to a label and an integer code, with getHCModeByValue turning a code
 * back into a constant.
 */
package com.bosch.de.tt.evlazo.domain.model;

public enum EMSPrineNixHCMode {

    EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED("UNDEFINED", -1),
    EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT("AUTO_SAT", 0),
    EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP("FIX_TEMP", 1), EMS_HOLIDAY_MODE_HC_MODE_OFF("OFF", 2),
    EMS_HOLIDAY_MODE_HC_MODE_ECO("ECO", 3);

    public String stringRepresentation;
    public int value;

    EMSPrineNixHCMode(String stringRepresentation, int value) {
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

    public static EMSPrineNixHCMode getHCModeByValue(int mode) {
        // Codes other than 0 to 3 give the UNDEFINED constant, which is also how its own code -1
        // comes back; for example 3 gives EMS_HOLIDAY_MODE_HC_MODE_ECO.
        switch (mode) {
            case 0:
                return EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT;
            case 1:
                return EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP;
            case 2:
                return EMS_HOLIDAY_MODE_HC_MODE_OFF;
            case 3:
                return EMS_HOLIDAY_MODE_HC_MODE_ECO;
        }
        return EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED;
    }
}
