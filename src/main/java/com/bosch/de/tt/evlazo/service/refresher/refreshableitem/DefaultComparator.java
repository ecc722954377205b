/*
 * Comparator that answers only equality, decided by Objects.equals, so two nulls count as equal.
 */
package com.bosch.de.tt.evlazo.service.refresher.refreshableitem;

import java.util.Comparator;
import java.util.Objects;

/**
 * Tells only whether two refreshed values are equal: 0 when they are, 1 otherwise.
 */
public class DefaultComparator<T> implements Comparator<T> {

    @Override
    public int compare(T first, T second) {
        // The result is never negative, so it says nothing about order.
        return Objects.equals(first, second) ? 0 : 1;
    }
}
