/*
 * Names which temperature level of a circuit is meant, or none of them.
 */
package com.bosch.de.tt.evlazo.domain.model;

/**
 * Selects a temperature level of a circuit by its position (first, second, third level) or a
 * free temperature; the declaration order is relied on (ordinal 0..2).
 */
public enum TemperatureLevelSelector {
    LEVEL_0,
    LEVEL_1,
    LEVEL_2,
    /**
     * FREE has ordinal 3 and is not one of the levels.
     */
    FREE
}
