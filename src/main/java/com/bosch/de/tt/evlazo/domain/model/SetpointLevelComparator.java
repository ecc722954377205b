/*
 * Comparator form of the setpoint levels' own compareTo, for APIs that need a Comparator object.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.util.Comparator;

/**
 * Orders setpoint levels by their natural order (SetpointLevel.compareTo).
 */
public class SetpointLevelComparator implements Comparator<SetpointLevel> {

    @Override
    public int compare(SetpointLevel first, SetpointLevel second) {
        // first must not be null; second is handled however compareTo handles it.
        return first.compareTo(second);
    }
}
