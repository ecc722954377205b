package com.bosch.tt.icomdata.system;

/**
 * The Enum CircuitType enumerates type of circuit.
 */
public enum CircuitType {

    /**
     * The dhw.
     */
    DHW("dhw"),

    /**
     * The hc.
     */
    HC("hc"),

    /**
     * The unsupported.
     */
    UNSUPPORTED("unsupported");

    /**
     * To circuit type.
     *
     * @param value the value
     * @return the circuit type
     */
    public static CircuitType toCircuitType(String value) {

        CircuitType circuitType;

        // Only the lowercase "hc" and "dhw" match, and a null value throws a NullPointerException.
        // The text "unsupported" falls to the default branch and still gives UNSUPPORTED.
        switch (value) {

            case "hc":
                circuitType = HC;
                break;

            case "dhw":
                circuitType = DHW;
                break;

            default:
                circuitType = UNSUPPORTED;
                break;
        }

        return circuitType;
    }

    /**
     * The value.
     */
    public String value;

    /**
     * Instantiates a new circuit type.
     *
     * @param vs the vs
     */
    private CircuitType(String vs) {
        value = vs;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }
}
