/*
 * String key-value store contract that DefaultStorage implements on top of SharedPreferences.
 */
package com.bosch.tt.privacypolicy.storage;

public interface Storage {
    public String get(String key);

    public void save(String key, String value);

    public void remove(String key);
}
