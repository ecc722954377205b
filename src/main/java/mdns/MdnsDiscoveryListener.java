/*
 * Handles callbacks from Android's network service discovery. Each found service is resolved
 * through this listener's own NsdManager, and resolved or lost services are described by NsdUtils
 * and passed on to ComLib. When a resolve fails with FAILURE_ALREADY_ACTIVE, the service is
 * resolved again, and a CountDownLatch for each service name in latches caps these retries. The
 * other callbacks only log.
 */
package mdns;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.bosch.de.tt.comlib.ComLib;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

/**
 * This is the service discovery listener for the android native mdns.
 */
public final class MdnsDiscoveryListener implements NsdManager.DiscoveryListener {
    public static final Logger logger = Logger.getLogger(MdnsDiscoveryListener.class.getSimpleName());

    /**
     * The android nsd instance used to call discovery functions of the android mDNS discovery API.
     */
    public NsdManager nsdManager;
    /**
     * Maps a service name to its retry CountDownLatch; an entry is created on the first
     * FAILURE_ALREADY_ACTIVE for that name and removed once the name resolves or its retries run
     * out.
     */
    public HashMap latches;

    /**
     * Initializes the mdns listener.
     *
     * @param context The context of the app. This context is required to get the system's nsd service instance.
     */
    public MdnsDiscoveryListener(final Context context) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.latches = new HashMap();
    }

    @Override
    public void onDiscoveryStarted(final String regType) {
        logger.info("Android mdns discovery started for type: " + regType);
    }

    @Override
    public void onServiceFound(NsdServiceInfo service) {
        logger.info("Service found, start to resolve it!");
        resolveService(service);
    }

    private void resolveService(final NsdServiceInfo service) {
        // A new ResolveListener is created for every resolve, so each retry gets its own listener.
        nsdManager.resolveService(service, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                if (errorCode == NsdManager.FAILURE_ALREADY_ACTIVE) {
                    logger.warning("Error in service resolve, code: FAILURE_ALREADY_ACTIVE, restart resolve process");
                    // The latch starts at 5 and counts down once per failure, so the count goes 4,
                    // 3, 2, 1: the first four failures each trigger a retry, and the fifth reaches
                    // 0 and gives up.
                    CountDownLatch latch = (CountDownLatch) latches.get(serviceInfo.getServiceName());
                    if (latch == null) {
                        latches.put(serviceInfo.getServiceName(), latch = new CountDownLatch(5));
                    }
                    latch.countDown();
                    if (latch.getCount() > 0) {
                        // The retry goes through onServiceFound, so it logs and resolves exactly
                        // as the first attempt did.
                        onServiceFound(serviceInfo);
                        return;
                    }
                    // Removing the latch lets a later discovery of the same name start again with
                    // the full count.
                    latches.remove(serviceInfo.getServiceName());
                }
                // Reached for any other error code, and for FAILURE_ALREADY_ACTIVE once the
                // retries are used up.
                logger.warning("Error in service resolve progress, error code is: " + errorCode);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                // Clearing the latch on success resets the retry count for that name.
                if (latches.containsKey(serviceInfo.getServiceName())) {
                    latches.remove(serviceInfo.getServiceName());
                }
                final String serviceDescription = NsdUtils.serviceInfoToString(serviceInfo);
                // ComLib receives the service as the text that NsdUtils produces from the resolved
                // info.
                ComLib.MDNSNetworkServiceFound(serviceDescription);
                logger.info("New service found: " + serviceDescription);
            }
        });
    }

    @Override
    public void onServiceLost(NsdServiceInfo service) {
        final String serviceDescription = NsdUtils.serviceInfoToString(service);
        // Lost services are reported without being resolved, using the info exactly as delivered.
        ComLib.MDNSNetworkServiceLost(serviceDescription);
        logger.info("Service lost: " + serviceDescription);
    }

    @Override
    public void onDiscoveryStopped(final String regType) {
        logger.info("Android mdns discovery stopped!");
    }

    @Override
    public void onStartDiscoveryFailed(final String regType, final int errorCode) {
        logger.warning("Error in starting of the android mdns discovery, error code:" + errorCode);
    }

    @Override
    public void onStopDiscoveryFailed(final String regType, final int errorCode) {
        logger.warning("Error in stopping of the android mdns discovery, error code:" + errorCode);
    }
}
