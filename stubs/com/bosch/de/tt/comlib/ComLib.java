// Stands in for the SWIG proxy ComLib of the native comms library, which reaches the heating
// gateway over HTTP or XMPP and the vendor's gservices. This version uses no network: every
// request goes to an in-memory gateway (InMemoryGateway).
//
// Gateway file: system property "comlib.gateway.file", default "stubs/gateway/heatpump.json"
// (relative to the working directory, the project root under Maven). A changed property value
// loads the named file afresh on the next request. The format is the demo dump format: one JSON
// object mapping each URI (with its query, if any) to its response envelope as a JSON string,
//   "/system/bus": "{\"code\":\"200\",\"response\":\"OK\",\"body\":{...}}"
// The gservice tariff keys ("/gservice_tariff/...") and alarm URIs live in the same file.
// The reserved key "credentials" holds, also as a JSON string,
//   "credentials": "{\"gatewayId\":\"101425638\",\"gatewayPassword\":\"AbCdEfGhIjKlMnOp\",\"userPassword\":\"heating2026\"}"
// Without that key every login is accepted. With it, each request's userdata_t is checked first:
// a wrong gateway id or gateway password (dashes ignored) answers 401, a wrong user password 403
// (the app then retries with an empty user password, which succeeds only while "userPassword" is
// empty or absent, and sets one by PUT /gateway/userpassword {"value":...}).
//
// Answers, always once and on another thread, through the notifier's Success (2xx) or Error:
// GET the stored envelope, or 404 (a tariff relative-price request for a day without prices gets
// the held day's prices, moved to that day); PUT merges the sent object (a bare array becomes
// "switchPoints") into the stored body when its code is "200", answering 204 (404 unknown URI,
// 400 bad JSON); POST stores {"code":"200","response":"OK","body":<sent>} at the URI, answering
// 204; DELETE removes the URI (204, or 404); Head answers 200. An unreadable file answers 400.
// State changes live in memory only. mDNS callbacks are kept but never fire.
package com.bosch.de.tt.comlib;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ComLib {

    private static final String OK = "{\"message\":\"Success\",\"result\":\"ok\"}";

    private static final ExecutorService CALLBACKS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "comlib-callback");
        thread.setDaemon(true);
        return thread;
    });

    private static final JsonObject CONFIGURATION = new JsonObject();
    private static final Set<StringCallback> MDNS_CALLBACKS = ConcurrentHashMap.newKeySet();

    /** Answers later on a callback thread, through Success for a 2xx code and Error otherwise. */
    private static void answer(final ComlibCallbackNotifier notifier, final String json) {
        CALLBACKS.execute(() -> {
            if (isSuccess(json)) {
                notifier.Success(json);
            } else {
                notifier.Error(json);
            }
        });
    }

    private static boolean isSuccess(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            if (!object.has("code")) {
                return "ok".equals(object.get("result").getAsString());
            }
            int code = Integer.parseInt(object.get("code").getAsString());
            return code >= 200 && code < 300;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void request(String method, String uri, userdata_t user, String json, ComlibCallbackNotifier notifier) {
        // The gateway changes state now, so requests take effect in call order.
        answer(notifier, InMemoryGateway.get().handle(method, uri, json, user));
    }

    public static void GetJSONFromURI(String uri, userdata_t user, ComlibCallbackNotifier notifier, service_type_t type) {
        request("GET", uri, user, null, notifier);
    }

    public static void PutJSONToURI(String uri, userdata_t user, String json, ComlibCallbackNotifier notifier, service_type_t type) {
        request("PUT", uri, user, json, notifier);
    }

    public static void PostJSONToURI(String uri, userdata_t user, String json, ComlibCallbackNotifier notifier, service_type_t type) {
        request("POST", uri, user, json, notifier);
    }

    public static void DeleteJSONFromURI(String uri, userdata_t user, ComlibCallbackNotifier notifier, service_type_t type) {
        request("DELETE", uri, user, null, notifier);
    }

    public static void Head(userdata_t user, ComlibCallbackNotifier notifier, service_type_t type) {
        request("HEAD", "/", user, null, notifier);
    }

    public static void GetConnectionInformation(userdata_t user, service_type_t type, ComlibCallbackNotifier notifier) {
        JsonObject info = new JsonObject();
        info.addProperty("connectionType", type.toString().contains("XMPP") ? "XMPP" : "HTTP");
        info.addProperty("message", "Success");
        info.addProperty("result", "ok");
        answer(notifier, info.toString());
    }

    public static void Disconnect(userdata_t user, service_type_t type) {
    }

    public static void Disconnect(userdata_t user, ComlibCallbackNotifier notifier, service_type_t type) {
        answer(notifier, OK);
    }

    public static void Destroy(userdata_t user, service_type_t type) {
    }

    public static void Init(ComlibCallbackNotifier notifier) {
        answer(notifier, OK);
    }

    /** Keeps the given settings, e.g. {"useComLibMDNSImplementation":false} or "xmppCACertificate". */
    public static void ConfigureAsJSON(String json, ComlibCallbackNotifier notifier) {
        JsonElement settings;
        try {
            settings = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            settings = null;
        }
        if (settings == null || !settings.isJsonObject()) {
            answer(notifier, "{\"message\":\"Invalid configuration\",\"result\":\"error\"}");
            return;
        }
        synchronized (CONFIGURATION) {
            for (Map.Entry<String, JsonElement> entry : settings.getAsJsonObject().entrySet()) {
                CONFIGURATION.add(entry.getKey(), entry.getValue());
            }
        }
        answer(notifier, OK);
    }

    public static void GetConfigurationAsJSON(ComlibCallbackNotifier notifier) {
        synchronized (CONFIGURATION) {
            JsonObject answer = CONFIGURATION.deepCopy();
            answer.addProperty("result", "ok");
            answer(notifier, answer.toString());
        }
    }

    /** No gateway is ever found on the local network. */
    public static void GetAvailableGateways(ComlibCallbackNotifier notifier) {
        answer(notifier, "{\"gateways\":[],\"message\":\"Success\",\"result\":\"ok\"}");
    }

    public static void OnConnectionChange(String gatewayId, ComlibCallbackNotifier notifier) {
        answer(notifier, OK);
    }

    public static boolean RegisterMDNSGatewayEventCallback(StringCallback callback) {
        return callback != null && MDNS_CALLBACKS.add(callback);
    }

    public static boolean UnregisterMDNSGatewayEventCallback(StringCallback callback) {
        return callback != null && MDNS_CALLBACKS.remove(callback);
    }

    public static void MDNSNetworkServiceFound(String serviceDescription) {
    }

    public static void MDNSNetworkServiceLost(String serviceDescription) {
    }

    public static String GetBuildTimeStamp() {
        return "0000-00-00T00:00:00";
    }

    public static String GetChangeset() {
        return "000000000000";
    }

    public static String GetComLibVersion() {
        return "0.0.0";
    }
}
