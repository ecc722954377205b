/*
 * Names fixed integer value ranges by a lower and an upper bound. INFINITE spans the full int
 * range, and NONE has both bounds at 0.
 */
package com.bosch.de.tt.evlazo.domain.model;

public enum Interval {
    NONE(0, 0), INFINITE(Integer.MIN_VALUE, Integer.MAX_VALUE), TEMPERATURE(-100, 200), PERCENTAGE(0, Integer.MAX_VALUE),
    PRESSURE(0, 20);

    public final int lowerBound;
    public final int upperBound;

    Interval(int lowerBound, int upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public int getLowerBound() {
        return lowerBound;
    }

    public int getUpperBound() {
        return upperBound;
    }
}
