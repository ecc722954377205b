/*
 * Pairs an object with a display string. Sorting orders items by the natural, case-sensitive
 * String order of that string.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

public class SimpleListItem<T>
        implements Comparable<SimpleListItem<T>> {
    public String value;
    public T object;

    public SimpleListItem( final T data, final String value ) {
        this.object = data;
        this.value = value;
    }

    @Override
    public int compareTo( final SimpleListItem<T> other ) {
        return value.compareTo( other.getValue() );
    }

    public T getObject() {
        return object;
    }

    public String getValue() {
        return value;
    }
}
