/*
 * Writes string values into the private push_storage shared preferences.
 */
package app.push;

import android.content.Context;

/**
 * Access to the "push_storage" preferences that hold the push tokens.
 */
public final class PreferenceUtil {

    public static final String PUSH_STORAGE = "push_storage";

    private PreferenceUtil() {
    }

    public static void putString(Context context, String key, String value) {
        // apply saves asynchronously: the value can be read from memory at once but reaches disk
        // later.
        context.getSharedPreferences(PUSH_STORAGE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
