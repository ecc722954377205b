/*
 * Serialises one Android NSD service description into a compact JSON string built with Gson.
 */
package mdns;

import android.net.nsd.NsdServiceInfo;

import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Helpers for Android NSD results handed to the comlib mDNS interface.
 */
public final class NsdUtils {

    private NsdUtils() {
    }

    /**
     * Describes a found or lost service as a JSON object: name, type, host, port and the TXT
     * record attributes (values as UTF-8 text). A lost service carries only name and type.
     */
    public static String serviceInfoToString(NsdServiceInfo serviceInfo) {
        JsonObject description = new JsonObject();
        description.addProperty("name", serviceInfo.getServiceName());
        description.addProperty("type", serviceInfo.getServiceType());
        InetAddress host = serviceInfo.getHost();
        // Optional parts are left out rather than written empty: there is no host key without a
        // resolved address and no port key when the port is zero or less.
        if (host != null) {
            description.addProperty("host", host.getHostAddress());
        }
        if (serviceInfo.getPort() > 0) {
            description.addProperty("port", serviceInfo.getPort());
        }
        JsonObject txt = new JsonObject();
        Map<String, byte[]> attributes = serviceInfo.getAttributes();
        if (attributes != null) {
            for (Map.Entry<String, byte[]> attribute : attributes.entrySet()) {
                byte[] value = attribute.getValue();
                // A null attribute value is written as JSON null. Any other bytes are decoded as
                // UTF-8, whatever they hold.
                txt.addProperty(attribute.getKey(), value == null ? null : new String(value, StandardCharsets.UTF_8));
            }
        }
        // The txt object is always present and is empty when there are no attributes, so a lost
        // service gives name, type and an empty txt.
        description.add("txt", txt);
        return description.toString();
    }
}
