/*
 * Receives the result of a configuration request and only logs it, as a warning on error or as
 * info on success, through MdnsDiscoverer's logger.
 */
package mdns;

import com.bosch.tt.comprovider.MessageListener;

public final class ConfigurationCallback implements MessageListener {

    @Override
    public void onError(String param) {
        MdnsDiscoverer.logger.warning("Configuration failed: " + param);
    }

    @Override
    public void onSuccess(String param) {
        MdnsDiscoverer.logger.info("Configuration succeed: " + param);
    }
}
