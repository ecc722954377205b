/*
 * Two-valued enum of working modes, unidirectional or bidirectional.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell.types;

public enum WorkingModeType {

    UNIDIRECTIONAL,

    BIDIRECTIONAL;

    private WorkingModeType() {
        // Private constructor
    }
}
