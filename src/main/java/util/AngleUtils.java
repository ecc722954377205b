/*
 * Static dial helpers and shared state. valueToAngle and pointToValue convert between range values
 * and dial angles with the same offset, and normalize wraps angles into one turn. binarySearch and
 * the empty arrays serve sorted int keys. The static booleans are app-wide flags that other code
 * reads and writes; they start false.
 */
package util;

import android.graphics.PointF;
import android.util.Pair;

/**
 * Dial geometry (value to angle and touch point to value), app-wide TBSO/gateway state flags and
 * the sorted int-key search used by the sparse arrays.
 */
public final class AngleUtils {

    /** Shared empty key array for sparse arrays without entries. */
    public static final int[] EMPTY_INTS = new int[0];

    /** Shared empty value array for sparse arrays without entries. */
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /** True while the user holds an acknowledged TBSO subscription. */
    public static boolean subscribed;

    /** True when TBSO is offered for the current gateway. */
    public static boolean tbsoAvailable;

    /** True once the TBSO configuration has been completed. */
    public static boolean tbsoConfigured;

    /** True when the TBSO feature is switched on. */
    public static boolean tbsoEnabled;

    /** True while a gateway connection is established. */
    public static boolean isGatewayConnected;

    /** When set, release builds do not change the TBSO state on their own. */
    public static boolean DISABLE_TBSO_CHANGE;

    private AngleUtils() {
    }

    /**
     * Maps a value of the given range onto the dial. The whole range spans one turn (360 degrees),
     * range.first lying at angle -offset; the result is normalized to [0, 360). Angles follow the
     * canvas convention: 0 points right and they grow clockwise.
     */
    public static float valueToAngle(float value, Pair<Float, Float> range, float offset) {
        float span = range.second - range.first;
        // A zero-width range maps every value to the angle of range.first rather than dividing by
        // zero.
        if (span == 0f) {
            return normalize(-offset);
        }
        // Example with range 0 to 1440 and offset 90: value 360 gives 360 * 360 / 1440 - 90 = 0,
        // and value 0 gives -90, which normalizes to 270.
        return normalize((value - range.first) * 360f / span - offset);
    }

    /**
     * Inverse of {@link #valueToAngle}: the value of the range that lies in the direction of the
     * point as seen from the center. The result is in [range.first, range.second).
     */
    public static float pointToValue(PointF point, float offset, PointF center, Pair<Float, Float> range) {
        // atan2 takes y before x, and screen y grows downward, so the angle (-180 to 180) grows
        // clockwise, as in valueToAngle.
        double angle = Math.toDegrees(Math.atan2(point.y - center.y, point.x - center.x));
        // Adding the offset undoes the subtraction in valueToAngle. A point straight below the
        // centre with offset 90 gives 90 + 90 = 180, a half turn, which is 720 on the range 0 to
        // 1440.
        float turn = normalize((float) angle + offset) / 360f;
        float value = range.first + turn * (range.second - range.first);
        // rounding of the float sum may land on range.second; keep the result inside the range
        return value >= range.second && range.second > range.first ? Math.nextDown(range.second) : value;
    }

    /** Brings an angle into [0, 360). */
    public static float normalize(float angle) {
        // Java's % keeps the sign of the dividend: -90 % 360 is -90, which the next step turns
        // into 270.
        float result = angle % 360f;
        if (result < 0f) {
            result += 360f;
        }
        // Adding 360 to a tiny negative such as -1e-6 rounds to exactly 360 in float, so that case
        // is mapped to 0.
        return result >= 360f ? 0f : result;
    }

    /**
     * Binary search over the first size entries of the sorted keys. Returns the index of key, or
     * the bitwise complement of its insertion point when it is absent.
     */
    public static int binarySearch(int size, int key, int[] keys) {
        int lo = 0;
        // With size 0, hi starts at -1 and the loop is skipped, giving ~0 = -1.
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves the sum correctly even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = keys[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // Example: keys [2, 5, 9] with key 6 end with lo at 2 and return -3; the caller gets the
        // insertion point back with ~.
        return ~lo;
    }
}
