package com.bosch.tt.icomdata.system;

/**
 * The Enum SystemType enumerates type of system.
 */
public enum SystemType {

    /**
     * The boiler.
     */
    BOILER("boiler"),

    /**
     * The heatpump.
     */
    HEATPUMP("heatpump"),

    /**
     * The unsupported.
     */
    UNSUPPORTED("unsupported");

    /**
     * The text.
     */
    public String text;

    /**
     * Instantiates a new system type.
     *
     * @param text the text
     */
    private SystemType(String text) {
        // This type has no lookup from text, unlike BusType and CircuitType. The text field is
        // public and not final, so it can be reassigned.
        this.text = text;
    }

    /**
     * Gets the text.
     *
     * @return the text
     */
    public String getText() {
        return text;
    }
}
