/*
 * Converts view sizes from dp to whole pixels using the display density.
 */
package common;

import android.content.Context;

/**
 * Unit conversion helpers for views.
 */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /** Converts density-independent pixels to whole pixels, rounded to the nearest. */
    public static int dpToPx(Context context, int dp) {
        // With a density of 1.5, 3 dp gives 4.5, which rounds to 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
