// Stands in for the heating gateway (and the vendor's gservice cloud) that the native comms
// library talks to. It holds the gateway's resources in memory, loaded from a file in the demo
// dump format, and answers requests with the response envelopes the app expects. File format,
// credentials and answer codes are described in ComLib.java.
package com.bosch.de.tt.comlib;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class InMemoryGateway {

    static final String FILE_PROPERTY = "comlib.gateway.file";
    static final String DEFAULT_FILE = "stubs/gateway/heatpump.json";
    static final String CREDENTIALS_KEY = "credentials";

    static final String NO_CONTENT = "{\"response\":\"No Content\",\"body\":\"\",\"code\":\"204\"}";
    static final String BAD_REQUEST = "{\"response\":\"Bad Request\",\"body\":\"\",\"code\":\"400\"}";
    static final String UNAUTHORIZED = "{\"response\":\"Unauthorized\",\"body\":\"\",\"code\":\"401\"}";
    static final String FORBIDDEN = "{\"response\":\"Forbidden\",\"body\":\"\",\"code\":\"403\"}";
    static final String NOT_FOUND = "{\"response\":\"Not Found\",\"body\":\"\",\"code\":\"404\"}";

    private static final Pattern DAY = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static final Logger LOGGER = Logger.getLogger("InMemoryGateway");
    private static InMemoryGateway current;

    private final String file;
    private final Map<String, String> resources = new HashMap<>();
    private JsonObject credentials;
    private String loadError;

    private InMemoryGateway(String file) {
        this.file = file;
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                resources.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            String creds = resources.remove(CREDENTIALS_KEY);
            if (creds != null) {
                credentials = JsonParser.parseString(creds).getAsJsonObject();
            }
        } catch (Exception e) {
            loadError = "Gateway file " + file + " not readable: " + e;
            LOGGER.warning(loadError);
        }
    }

    /** The gateway for the file named by the system property; a changed property reloads it. */
    static synchronized InMemoryGateway get() {
        String file = System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
        if (current == null || !current.file.equals(file)) {
            current = new InMemoryGateway(file);
        }
        return current;
    }

    /** Answers one request with a response envelope; a 2xx code means success. */
    synchronized String handle(String method, String uri, String json, userdata_t user) {
        if (loadError != null) {
            JsonObject error = new JsonObject();
            error.addProperty("response", loadError);
            error.addProperty("body", "");
            error.addProperty("code", "400");
            return error.toString();
        }
        if (credentials != null) {
            if (!credential("gatewayId").equals(nonNull(user.getGatewayId()))
                    || !credential("gatewayPassword").replace("-", "")
                            .equals(nonNull(user.getGatewayPassword()).replace("-", ""))) {
                return UNAUTHORIZED;
            }
            if (!credential("userPassword").equals(nonNull(user.getUserPassword()))) {
                return FORBIDDEN;
            }
        }
        switch (method) {
            case "GET":
                return resources.containsKey(uri) ? resources.get(uri) : heldRelativePrices(uri);
            case "PUT":
                return put(uri, json);
            case "POST":
                JsonElement posted = parse(json);
                if (posted == null) {
                    return BAD_REQUEST;
                }
                JsonObject stored = new JsonObject();
                stored.addProperty("code", "200");
                stored.addProperty("response", "OK");
                stored.add("body", posted);
                resources.put(uri, stored.toString());
                return NO_CONTENT;
            case "DELETE":
                return resources.remove(uri) != null ? NO_CONTENT : NOT_FOUND;
            default:
                return "{\"response\":\"OK\",\"body\":\"\",\"code\":\"200\"}";
        }
    }

    /** Merges the sent members into the stored body, as the demo provider does. */
    private String put(String uri, String json) {
        JsonElement sent = parse(json);
        if ("/gateway/userpassword".equals(uri)) {
            JsonElement value = sent != null && sent.isJsonObject() ? sent.getAsJsonObject().get("value") : null;
            if (value == null || !value.isJsonPrimitive()) {
                return BAD_REQUEST;
            }
            if (credentials != null) {
                credentials.addProperty("userPassword", value.getAsString());
            }
            return NO_CONTENT;
        }
        if (!resources.containsKey(uri)) {
            return NOT_FOUND;
        }
        JsonObject stored;
        try {
            stored = JsonParser.parseString(resources.get(uri)).getAsJsonObject();
        } catch (RuntimeException e) {
            return resources.get(uri);
        }
        JsonElement code = stored.get("code");
        if (code == null || !"200".equals(code.getAsString())) {
            return resources.get(uri);
        }
        JsonObject values;
        if (sent != null && sent.isJsonArray()) {
            values = new JsonObject();
            values.add("switchPoints", sent);
        } else if (sent != null && sent.isJsonObject()) {
            values = sent.getAsJsonObject();
        } else {
            return BAD_REQUEST;
        }
        JsonElement body = stored.get("body");
        if (body == null || !body.isJsonObject()) {
            body = new JsonObject();
            stored.add("body", body);
        }
        for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
            body.getAsJsonObject().add(entry.getKey(), entry.getValue());
        }
        resources.put(uri, stored.toString());
        JsonElement value = values.get("value");
        if (uri.matches("/system/holidayModes/[^/]+/delete") && value != null && "TRUE".equals(value.getAsString())) {
            endHoliday(uri.split("/")[3]);
        }
        return NO_CONTENT;
    }

    /** Carries out a holiday mode's delete, as a gateway does: its period is cleared and no circuit runs it. */
    private void endHoliday(String holidayMode) {
        String cleared = "{\"value\":\"\"}";
        put("/system/holidayModes/" + holidayMode + "/startStop", cleared);
        for (String uri : resources.keySet().toArray(new String[0])) {
            if (uri.endsWith("/prineNix/activated")) {
                JsonElement body = JsonParser.parseString(resources.get(uri)).getAsJsonObject().get("body");
                if (body != null && body.isJsonObject() && body.getAsJsonObject().has("value")
                        && holidayMode.equals(body.getAsJsonObject().get("value").getAsString())) {
                    put(uri, cleared);
                }
            }
        }
    }

    /**
     * The tariff channel answers a relative-price request for a day it holds no prices for with
     * the hourly prices it holds, moved to the day asked for.
     */
    private String heldRelativePrices(String uri) {
        Matcher asked = DAY.matcher(uri);
        if (uri.startsWith("/gservice_tariff/relativePrice/") && asked.find()) {
            String shape = DAY.matcher(uri).replaceAll("");
            for (Map.Entry<String, String> held : resources.entrySet()) {
                Matcher day = DAY.matcher(held.getKey());
                if (DAY.matcher(held.getKey()).replaceAll("").equals(shape) && day.find()) {
                    return held.getValue().replace(day.group(), asked.group());
                }
            }
        }
        return NOT_FOUND;
    }

    private String credential(String name) {
        JsonElement value = credentials.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static JsonElement parse(String json) {
        try {
            JsonElement element = json == null ? null : JsonParser.parseString(json);
            return element == null || element.isJsonNull() ? null : element;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
