/*
 * Stores string values by key in a single private SharedPreferences file, serving as the privacy
 * policy library's Storage; every get, save and remove opens that file by the same name.
 */
package com.bosch.de.tt.evlazo.util.listutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.tt.privacypolicy.storage.Storage;

public class ConsentStorage implements Storage {

    public static final String SHARED_PREF_NAME = "tt_privacy_shared_pref_name";

    public Context context;

    public ConsentStorage(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String get(String key) {
        // Yields null for a key that was never saved or was removed.
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        // commit writes synchronously, so the change is persisted when this returns.
        editor.commit();
    }

    @Override
    public void save(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
