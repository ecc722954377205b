/*
 * Loads ColorStateList resources for a Context, using the framework on API 23 and above and
 * otherwise inflating the resource's XML with the context theme and caching the result.
 * loadColorStateList checks the cache first, then resolves the resource into a per-thread
 * TypedValue; non-color resources are inflated and cached, while color values or failed inflations
 * fall back to ContextCompat. Each cache entry records the configuration it was built under, so a
 * later configuration change discards it. getDrawable only forwards to ContextCompat.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class AppCompatResources {

    // Reused per thread so each resolution avoids allocating a new TypedValue without threads
    // overwriting each other's value; created lazily on a thread's first call.
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();
    // Weak keys let a context's cached lists be dropped once the context is otherwise unreachable;
    // each inner array is keyed by resource id.
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCaches = new WeakHashMap<>(0);
    // Guards every read and write of colorStateListCaches, since neither WeakHashMap nor
    // SparseArray is synchronized.
    public static final Object cacheLock = new Object();

    public static ColorStateList loadColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        ColorStateList tintList = getCachedTintList(context, resId);
        if (tintList != null) {
            return tintList;
        }
        Resources r = context.getResources();
        ThreadLocal<TypedValue> holder = typedValueHolder;
        TypedValue value = holder.get();
        if (value == null) {
            value = new TypedValue();
            holder.set(value);
        }
        // Passing true follows resource references, so the type checked below is that of the final
        // resolved value.
        r.getValue(resId, value, true);
        // Plain color values are left to the framework; only other resources are inflated here
        if (!(value.type >= 28 && value.type <= 31)) {
            r = context.getResources();
            XmlResourceParser parser = r.getXml(resId);
            try {
                tintList = ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (tintList != null) {
            addColorStateListToCache(context, resId, tintList);
            return tintList;
        }
        // Reached for plain color values and when inflation threw; these results are not cached.
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    private static void addColorStateListToCache(Context context, int resId, ColorStateList value) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateListCaches.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCaches.put(context, entries);
            }
            entries.append(resId, new ColorStateListCacheEntry(value, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getCachedTintList(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateListCaches.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A rotation or locale change since caching makes this comparison fail, so the
                    // entry is not reused.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    // The configuration changed since caching, so the entry is stale
                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    public static final class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
