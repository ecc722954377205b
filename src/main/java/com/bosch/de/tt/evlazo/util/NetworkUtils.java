/*
 * Static check of the active network's connection state through the Android connectivity service.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the phone.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @return true if the phone has a network connection that is up.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
