// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Utils (only convertDpToPixel).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /** Converts density-independent pixels to pixels with the system display density. */
    public static float convertDpToPixel(float dp) {
        // Works without Utils.init, unlike MPAndroidChart.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
