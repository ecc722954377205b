/*
 * Keeps the NsdManager and the discovery listener of an MdnsDiscoverer in public fields. The
 * fields are refreshed after each register, so other code can read the current ones.
 */
package mdns;

import android.content.Context;
import android.net.nsd.NsdManager;

/**
 * Runs the Android NSD discovery that feeds the comlib in place of its own mDNS implementation.
 */
public class NativeNsdManager {

    public NsdManager nsdManager;
    /** Listener of the running discovery; null while no discovery is registered. */
    public NsdManager.DiscoveryListener registrationListener;

    private final MdnsDiscoverer discoverer = new MdnsDiscoverer();

    public NativeNsdManager() {
    }

    /** Fetches the NsdManager and starts the first discovery run. */
    public void init(Context context) {
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        // The manager fetched just above is then replaced by register with the discoverer's own
        // manager.
        register(context);
    }

    /** Starts a discovery run; a run still going is stopped first. */
    public void register(Context context) {
        discoverer.start(context);
        nsdManager = discoverer.nsdManager;
        registrationListener = discoverer.listener;
    }

    /** Stops the running discovery and releases its multicast lock. */
    public void unregister() {
        discoverer.stop();
        // Cleared after stop, so a null listener shows that no discovery is registered.
        registrationListener = null;
    }
}
