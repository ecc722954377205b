/*
 * Maps bus types to a display string and an integer code, with getBusTypeByValue turning a code
 * back into a constant.
 */
package com.bosch.de.tt.evlazo.domain.model;

public enum BusType {

    BUS_TYPE_UNSUPPORTED("unsupported", -1), BUS_TYPE_CAN("CAN", 1), BUS_TYPE_EMS1("EMS1_0",
            2), BUS_TYPE_EMS2("EMS2_0", 3);

    public String stringRepresentation;
    public int value;

    BusType(String stringRepresentation, int value) {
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

    public static BusType getBusTypeByValue(int busType) {
        // Any code other than 1, 2 or 3, including -1, gives BUS_TYPE_UNSUPPORTED; for example 2
        // gives BUS_TYPE_EMS1.
        switch (busType) {
            case 1:
                return BUS_TYPE_CAN;
            case 2:
                return BUS_TYPE_EMS1;
            case 3:
                return BUS_TYPE_EMS2;
        }
        return BUS_TYPE_UNSUPPORTED;
    }
}
