package app.wakelock;

import android.os.PowerManager;
import android.text.TextUtils;

public final class WakeLockKeys {
    // Key made of process id and lock identity, followed by the optional suffix.
    public static String createWakeLockKey(PowerManager.WakeLock wakeLock, String secondKey) {
        // The pid fills the high 32 bits and the identity hash the low 32 bits. For example, pid 1
        // and hash 5 give "4294967301".
        String valueOf = String.valueOf(((long) android.os.Process.myPid() << 32) | ((long) System.identityHashCode(wakeLock)));
        String suffix = String.valueOf(TextUtils.isEmpty(secondKey) ? "" : secondKey);
        return suffix.length() != 0 ? valueOf.concat(suffix) : new String(valueOf);
    }
}
