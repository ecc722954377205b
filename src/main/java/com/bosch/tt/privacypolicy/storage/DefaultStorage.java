/*
 * Persists string values under string keys in one private SharedPreferences file of the
 * application. Every call looks that file up again by name, and writes use commit, so they finish
 * before save or remove return.
 */
package com.bosch.tt.privacypolicy.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultStorage implements Storage {

    private static final String SHARED_PREF_NAME = "tt_privacy_shared_pref_name";

    private Context context;

    public DefaultStorage(Context context) {
        // Keeping the application context rather than the one passed in stops this object from
        // holding a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public String get(String key) {
        SharedPreferences preferences = getPreferences();
        // Returns null when nothing is stored under the key.
        return preferences.getString(key, null);
    }

    @Override
    public void remove(String key) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    @Override
    public void save(String key, String value) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }
}
