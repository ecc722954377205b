/*
 * Holds the library-wide ComLib operations as static methods: initialization, configuration,
 * gateway discovery, connection-change notification, mDNS event registration and version queries.
 * All state is static and shared by every ComLibProvider. On Android, init with a Context stores
 * the application context and creates a NativeNsdManager, and later successful connection-change
 * callbacks use both to re-register the NSD service. Without a Context, init starts ComLib alone
 * and the NSD step is skipped. mDNS callbacks are kept in a map so that the same native listener
 * can be found again to unregister it.
 */
package com.bosch.tt.comlibprovider;

import android.content.Context;
import android.net.nsd.NsdManager;

import com.bosch.de.tt.comlib.ComLib;
import com.bosch.de.tt.comlib.StringCallback;
import com.bosch.tt.comprovider.ComProviderCallback;
import com.bosch.tt.comprovider.MessageListener;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import mdns.NativeNsdManager;

public class Provider {
    /**
     * Set only by registerNativeAndroidNsd and left null unless the reflective construction
     * succeeds.
     */
    private static NativeNsdManager nativeMdnsManager;

    /**
     * Holds the application Context from Android init; onConnectionChanged casts it back to
     * Context.
     */
    private static Object platformSpecificObject;

    static {
        // Repeats the native library selection made in ComLibProvider, so whichever class is
        // loaded first loads the library.
        if (ProviderUtil.isAndroid()) {
            System.loadLibrary("comlib-android");
        } else {
            final String os = System.getProperty("os.name");
            if (os != null && !os.isEmpty()) {
                final String lowerCaseOS = os.toLowerCase();
                if (lowerCaseOS.contains("win")) {
                    System.loadLibrary("comlib-windows");
                } else if (lowerCaseOS.contains("mac")) {
                    System.loadLibrary("comlib-macos");
                } else {
                    System.loadLibrary("comlib-linux");
                }
            }
        }
    }

    private static final Logger LOGGER = Logger
            .getLogger(Provider.class.getSimpleName());

    /*
     * Maps each registered ComProviderCallback to its native listener, so that it can be unregistered later.
     */
    private static Map<ComProviderCallback, ComLibProviderStringCallbackListener> stringCallbackListenersForMDNS = new HashMap<>();

    public static void configureAsJSON(final String json,
            final MessageListener messageListener) {
        ComLib.ConfigureAsJSON(json,
                new ComLibProviderCallbackNotifier(
                        new ComLibProviderCallbackListener(messageListener)));

    }

    public static void init(final MessageListener messageListener) {
        LOGGER.info("No context found, start ComLib mdsn implementation");
        ComLib.Init(new ComLibProviderCallbackNotifier(
                new ComLibProviderCallbackListener(messageListener)));
    }

    public static void onConnectionChanged(final String gatewayId,
            final MessageListener messageListener) {
        // Wraps the caller's listener so the NSD registration is refreshed before a success is
        // forwarded.
        final MessageListener messageListenerNew = new MessageListener() {
            @Override
            public void onSuccess(final String message) {
                // Both fields are set only after Android init with a Context; otherwise the NSD
                // step is skipped and the message is simply forwarded.
                if (nativeMdnsManager != null && platformSpecificObject != null) {
                    final NativeNsdManager nm = nativeMdnsManager;
                    final Context context = (Context) platformSpecificObject;

                    // A missing manager or registration listener means the system NsdManager is
                    // fetched first; otherwise the existing registration is removed before
                    // registering again.
                    if (nm.nsdManager == null || nm.registrationListener == null) {
                        nm.nsdManager = (NsdManager) context
                                .getSystemService(Context.NSD_SERVICE);
                    } else {
                        nm.unregister();
                    }

                    nm.register(context);
                }
                messageListener.onSuccess(message);
            }

            @Override
            public void onError(final String message) {
                messageListener.onError(message);
            }
        };

        ComLib.OnConnectionChange(gatewayId,
                new ComLibProviderCallbackNotifier(
                        new ComLibProviderCallbackListener(messageListenerNew)));
    }

    public static boolean registerMDNSGatewayEventCallback(
            final ComProviderCallback comProviderCallback) {
        // A callback already in the map returns false with no native call, so each callback is
        // registered at most once.
        if (!stringCallbackListenersForMDNS.containsKey(comProviderCallback)) {
            final ComLibProviderStringCallbackListener mdnsGatewayCallback = new ComLibProviderStringCallbackListener(
                    comProviderCallback);
            final boolean success = ComLib.RegisterMDNSGatewayEventCallback(
                    mdnsGatewayCallback);
            // Stored only on native success, so a failed registration can be retried with the same
            // callback.
            if (success) {
                stringCallbackListenersForMDNS.put(comProviderCallback,
                        mdnsGatewayCallback);
            }
            return success;
        }
        return false;
    }

    private static void registerNativeAndroidNsd(final Context context,
            final MessageListener messageListener) {
        try {
            // Stores the application context rather than the one passed in, and
            // onConnectionChanged later uses it.
            platformSpecificObject = context.getApplicationContext();
            nativeMdnsManager = NativeNsdManager.class.getConstructor()
                    .newInstance();
            nativeMdnsManager.init(context);
        } catch (InstantiationException | IllegalAccessException
                | NoSuchMethodException | InvocationTargetException e) {
            // Reflection failures are only logged; ComLib.Init below still runs, and
            // onConnectionChanged skips the NSD step while nativeMdnsManager is null.
            LOGGER.warning("Error in  native android nsd initialization: "
                    + e.getMessage());
        }
        ComLib.Init(new ComLibProviderCallbackNotifier(
                new ComLibProviderCallbackListener(messageListener)));
    }

    public static boolean unregisterMDNSGatewayEventCallback(
            final ComProviderCallback comProviderCallback) {
        if (stringCallbackListenersForMDNS.containsKey(comProviderCallback)) {
            final StringCallback mDNSGatewayCallBack = stringCallbackListenersForMDNS
                    .get(comProviderCallback);
            final boolean isClosed = ComLib
                    .UnregisterMDNSGatewayEventCallback(mDNSGatewayCallBack);
            if (isClosed) {
                stringCallbackListenersForMDNS.remove(comProviderCallback);
                // Returns ownership to Java, undoing the release in the listener's constructor,
                // once native unregistration succeeds; on failure the entry stays so
                // unregistration can be tried again.
                mDNSGatewayCallBack.swigTakeOwnership();
            }
            return isClosed;
        }
        return false;
    }

    public static void init(final MessageListener messageListener,
            final Object context) {
        // Any object that is not a Context, not only null, falls back to the ComLib-only init.
        if (context == null || !(context instanceof Context)) {
            init(messageListener);
        } else {
            LOGGER.info("Android context found, start native android implementation");

            registerNativeAndroidNsd(((Context) context), messageListener);

        }
    }

    public static void getAvailableGateways(
            final MessageListener messageListener) {
        ComLib.GetAvailableGateways(new ComLibProviderCallbackNotifier(
                new ComLibProviderCallbackListener(messageListener)));
    }

    public static String getComLibBuildTimeStamp() {
        return ComLib.GetBuildTimeStamp();
    }

    public static String getComLibChangeset() {
        return ComLib.GetChangeset();
    }

    public static String getComLibVersion() {
        return ComLib.GetComLibVersion();
    }

    public static void getConfigurationAsJSON(
            final MessageListener messageListener) {
        ComLib.GetConfigurationAsJSON(new ComLibProviderCallbackNotifier(
                new ComLibProviderCallbackListener(messageListener)));
    }

}
