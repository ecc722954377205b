/*
 * Static root checks that isRooted combines: the build tags, a fixed list of su file paths, and
 * running which su. The checks run in that order and stop at the first hit, so the process is
 * started only when the two cheaper checks find nothing.
 */
package prinenix;

import android.os.Build;

import java.io.File;

/**
 * Root detection used before the app leaves the splash screen.
 */
public final class DeviceUtil {

    /** Places where a su binary is found on rooted devices. */
    static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    private DeviceUtil() {
    }

    /**
     * True when the system is built with test keys, a su binary exists, or "su" can be found on
     * the path.
     */
    public static boolean isRooted() {
        return isTestKeysBuild() || hasSuBinary() || canFindSu();
    }

    static boolean isTestKeysBuild() {
        String tags = Build.TAGS;
        // Null tags count as not built with test keys.
        return tags != null && tags.contains("test-keys");
    }

    static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    static boolean canFindSu() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[] {"/system/xbin/which", "su"});
            // Any byte of output means which printed a location for su; empty output reads -1 at
            // once.
            return process.getInputStream().read() != -1;
        } catch (Throwable t) {
            // Any failure, such as a missing which binary or an I/O error, counts as not rooted.
            return false;
        } finally {
            if (process != null) {
                // Done in finally, so the child process is ended on every path, including an early
                // return.
                process.destroy();
            }
        }
    }
}
