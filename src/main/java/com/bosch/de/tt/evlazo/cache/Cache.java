/*
 * Stores CacheItem wrappers under string keys and can drop every entry at once.
 */
package com.bosch.de.tt.evlazo.cache;

public interface Cache {
    <T> CacheItem<T> getValue(String key);

    <T> void setValue(CacheItem<T> value, String key);

    void invalidateCache();
}
