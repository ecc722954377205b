/*
 * Holds a single value of any type so a Cache can store it.
 */
package com.bosch.de.tt.evlazo.cache;

public class CacheItem<T> {

    public T value;

    public CacheItem(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }
}
