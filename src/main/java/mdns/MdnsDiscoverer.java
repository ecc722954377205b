package mdns;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;

import com.bosch.de.tt.comlib.ComLib;
import com.bosch.tt.comlibprovider.ComLibProviderCallbackListener;
import com.bosch.tt.comlibprovider.ComLibProviderCallbackNotifier;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.logging.Logger;

/**
 * This is a wrapper class for com libs mDNS and the android implementation.
 * It provides this feature through starting and stopping mDNS on one point.
 * Here also the configuration of the com lib is handled via {@link ConfigurationCallback}.
 */
public final class MdnsDiscoverer {
    public static final Logger logger = Logger.getLogger(MdnsDiscoverer.class.getSimpleName());

    public NsdManager nsdManager;
    public WifiManager.MulticastLock multicastLock;
    public MdnsDiscoveryListener listener;

    /**
     * Configures the com lib to not use its own mDNS implementation and starts the native android mDNS discovery.
     *
     * @param context Application context
     */
    public final void start(final Context context) {
        JsonObject config = new JsonObject();
        Boolean useComLibMdns = Boolean.FALSE;
        // The flag is always FALSE here, so the config sent is
        // {"useComLibMDNSImplementation":false}.
        config.add("useComLibMDNSImplementation", useComLibMdns == null ? JsonNull.INSTANCE : new JsonPrimitive(useComLibMdns));
        // Discovery below starts without waiting for this result. ConfigurationCallback only logs
        // the outcome.
        ComLib.ConfigureAsJSON(config.toString(), new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(new ConfigurationCallback())));

        // A repeated start first stops the running discovery, so the old listener is unregistered
        // before a new one is made.
        if (nsdManager != null && listener != null) {
            stop();
        }
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        startDiscovery(context);
    }

    public final void startDiscovery(final Context context) {
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // Wi-Fi can drop multicast packets unless a multicast lock is held, and mDNS replies
            // arrive by multicast.
            multicastLock = wifiManager.createMulticastLock("Service Discovery");
            multicastLock.acquire();
        }
        // A new listener is made for each run, because NsdManager rejects a listener that is
        // already registered.
        listener = new MdnsDiscoveryListener(context);
        // Only HTTP-over-TCP services are browsed, via DNS-SD.
        nsdManager.discoverServices("_http._tcp", NsdManager.PROTOCOL_DNS_SD, listener);
    }

    /**
     * Stops the android mDNS discovery and releases the multicast lock.
     */
    public final void stop() {
        // Failures are logged, not thrown. The listener is cleared in every case, so the next
        // start() does not try to stop it again.
        try {
            if (nsdManager != null && listener != null) {
                nsdManager.stopServiceDiscovery(listener);
            }
            if (multicastLock != null) {
                multicastLock.release();
            }
        } catch (Exception e) {
            logger.warning("The native Android mdns discorvery stopping failed! The error is: " + e.getMessage());
        } finally {
            listener = null;
        }
    }
}
