/*
 * Loads a font resource through ResourcesCompat, which also covers API levels that lack native
 * font resource support.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads font resources on every API level.
 */
public final class FontUtils {

    private FontUtils() {
    }

    /** Returns the typeface of a font or font-family resource, or null if it can't be loaded. */
    public static Typeface getFont(Context context, int fontResId) {
        return ResourcesCompat.getFont(context, fontResId);
    }
}
