/*
 * Lazily created singleton plus static helpers that bind an Android service unless the target
 * package is flagged as stopped. bindService only forwards to bindServiceChecked. That method
 * looks up the explicit component's package through the package manager wrapper before calling
 * Context.bindService.
 */
package app.wakelock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import com.google.android.gms.common.wrappers.Wrappers;

import java.util.Collections;
import java.util.List;

public final class ConnectionTracker {
    /**
     * Volatile so that a thread passing the first null check in getInstance sees a fully built
     * instance created by another thread.
     */
    public static volatile ConnectionTracker instance;
    public static final Object instanceLock = new Object();
    public final List<String> primaryList = Collections.emptyList();
    public final List<String> secondaryList = primaryList;
    public final List<String> tertiaryList = secondaryList;
    public final List<String> quaternaryList = tertiaryList;

    public static ConnectionTracker getInstance() {
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner check stops two racing first callers from each creating one.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }

    public static boolean bindServiceChecked(Context context, Intent intent, ServiceConnection connection, int flags) {
        boolean stopped = false;
        ComponentName component = intent.getComponent();
        // An intent without an explicit component skips the stopped check and is always passed to
        // bindService.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Packages whose application info carries the stopped flag are not bound.
                stopped = (Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // A package that cannot be found leaves stopped false, so binding is still attempted. Only
        // a set flag returns false without binding.
        return stopped ? false : context.bindService(intent, connection, flags);
    }

    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        return bindServiceChecked(context, intent, connection, flags);
    }
}
