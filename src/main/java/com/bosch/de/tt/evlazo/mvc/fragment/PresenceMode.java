/*
 * Maps the holiday screen's stored presence int to an enum name.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

/**
 * Present/absent choice of the holiday mode screen; the screen stores it as an int, 1 for
 * PRESENT and 2 for ABSENT.
 */
public enum PresenceMode {
    PRESENT,
    ABSENT;

    /**
     * @param mode the stored value, 1 or 2.
     * @return the constant name of the mode, e.g. "PRESENT" for 1.
     */
    public static String nameOf(int mode) {
        // Subtracts one because values() is zero-based, so 2 gives index 1 (ABSENT); 0 or 3 throws
        // ArrayIndexOutOfBoundsException.
        return values()[mode - 1].name();
    }
}
