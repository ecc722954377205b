/*
 * Keeps cache entries in an in-memory HashMap until invalidateCache swaps in a new empty map.
 */
package com.bosch.de.tt.evlazo.cache.memory;

import com.bosch.de.tt.evlazo.cache.Cache;
import com.bosch.de.tt.evlazo.cache.CacheItem;

import java.util.HashMap;

public class MemoryCache implements Cache {

    public HashMap items;

    public MemoryCache() {
        this.items = new HashMap();
    }

    @Override
    public <T> CacheItem<T> getValue(String key) {
        // Returns null for an unknown key; the cast checks only CacheItem, so reading with the
        // wrong T fails later where the value is used.
        return (CacheItem<T>) this.items.get(key);
    }

    @Override
    public <T> void setValue(CacheItem<T> value, String key) {
        this.items.put(key, value);
    }

    @Override
    public void invalidateCache() {
        this.items = new HashMap();
    }
}
