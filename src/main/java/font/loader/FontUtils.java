/*
 * Static state of the downloadable-font loader together with the fetch step that turns a
 * FontRequest into a typeface and a result code. The cache and the pending-reply map use the same
 * request key string. The map may be read or changed only while LOCK is held. getTypefaceInternal
 * maps every outcome of the provider fetch to one FontResult, so the provider's missing-package
 * exception never reaches callers.
 */
package font.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.ArrayList;

/**
 * Shared state of the downloadable-font loader: the typeface cache, the replies waiting per
 * request key, and the blocking fetch that {@link FontLoadTask} runs.
 */
public final class FontUtils {

    /** Guards {@link #PENDING_REPLIES}. */
    public static final Object LOCK = new Object();

    /** Replies waiting for a request that is already being loaded, by request key. */
    public static final SimpleArrayMap<String, ArrayList<FontWorker.Callback2<FontResult>>> PENDING_REPLIES =
            new SimpleArrayMap<>();

    /** Loaded typefaces by request key. */
    public static final LruCache<String, Typeface> FONT_CACHE = new LruCache<>(16);

    private FontUtils() {
    }

    /**
     * Fetches the fonts of the request from its provider and builds a typeface in the given style.
     * The result code is {@link FontRequestCallback#RESULT_OK} with a typeface, or a
     * FAIL_REASON_* code with none.
     */
    public static FontResult getTypefaceInternal(Context context, FontRequest request, int style) {
        FontFamilyResult family;
        try {
            // Blocks until the provider answers, and the null signal means the fetch cannot be
            // cancelled.
            family = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            // A provider package that is not installed gives the provider-not-found code instead
            // of an exception.
            return new FontResult(null, FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        if (family.getStatusCode() == FontFamilyResult.STATUS_OK) {
            // The fetch can succeed and still give no typeface, so a null typeface is reported as
            // a load error, not as success.
            Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, family.getFonts(), style);
            return new FontResult(typeface,
                    typeface != null ? FontRequestCallback.RESULT_OK : FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        // Only a certificate mismatch keeps its own code. Every other failing status becomes the
        // generic load error.
        int result = family.getStatusCode() == FontFamilyResult.STATUS_WRONG_CERTIFICATES
                ? FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
                : FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        return new FontResult(null, result);
    }

    /** A loaded typeface, or null, with its result code (0 on success). */
    public static final class FontResult {
        public final Typeface typeface;
        public final int result;

        public FontResult(Typeface typeface, int result) {
            this.typeface = typeface;
            this.result = result;
        }
    }
}
