package com.bosch.tt.demoprovider;

import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.ComProviderCallback;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.logging.Logger;


/**
 * Provides access to a static set of resources which are fixed by given JSON resources. The underlying resources can be accessed by
 * <code>getJSONFromURI</code>. A put merges the given values into the body of an existing resource whose code is 200.
 *
 * Post, delete and head result in response code 405 (Method Not Allowed).
 *
 */
public class DemoProvider implements ComProvider {

    /**
     * Shared Gson-style serializer configured once for all instances.
     */
    private static final Gson GSON;
    private static final Logger LOGGER = Logger.getLogger("DemoProvider");
    private Map<String, String> idMapper;

    static {
        GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    }

    public DemoProvider(InputStream fileWithResources) {
        // The stream must hold a JSON object mapping resource ids to JSON response strings.
        JsonElement jsonElement = JsonParser.parseReader(new InputStreamReader(fileWithResources));
        Type mapType = new StringMapToken().getType();

        idMapper = GSON.fromJson(jsonElement, mapType);
    }

    /**
     * Checks whether the underlying demo provider contains the given id. Returns <code>true</code> if so or <code>false/code> in any
     * other case.
     *
     * @param id Resource id to check.
     * @param listener Listener for error notification.
     * @return true if id is available like defined in underlyling resource set, else false.
     */
    private boolean containsResource(String id, MessageListener listener) {
        // A missing id reports a 404 to the listener and returns false, so callers just stop.
        if (idMapper.containsKey(id)) {
            return true;
        } else {
            listener.onError(this.toPrettyString(DemoConstants.DEMO_NOT_FOUND));
            return false;
        }
    }

    /**
     * Objects pass through; an array is wrapped under "switchPoints" so it can be merged like
     * object members.
     */
    private JsonObject createJsonObject(String json) {
        JsonElement element = GSON.fromJson(json, JsonElement.class);
        if (element instanceof JsonArray) {
            JsonArray jsonArray = element.getAsJsonArray();

            // A bare array is wrapped as { "switchPoints": [...] }.
            JsonObject jsonObject = new JsonObject();
            jsonObject.add(DemoConstants.DEMO_SWITCH_POINTS, jsonArray);

            return jsonObject;
        }

        // Any other element type, such as a primitive, throws here.
        return element.getAsJsonObject();
    }

    /**
     * This methods reads the JSON string stored for the given uri.
     *
     * @param uri Relative URI which should be obtained as string
     * @param listener Listener notified with the stored JSON string, or with a 404 response if the URI does not exist.
     */
    @Override
    public void getJSONFromURI(String uri, MessageListener listener) {
        if (this.containsResource(uri, listener)) {
            String json = idMapper.get(uri);
            try {
                // Parsed only to check that the stored code is 2xx; the raw stored string is what
                // the listener receives.
                new JSONResponse(json);
                listener.onSuccess(json);
            } catch (Exception e) {
                listener.onError(json);
            }
        }
    }

    private String toPrettyString(String json) {
        // Round-trips through an object so the constant is re-serialized with the provider's
        // formatting settings.
        return GSON.toJson(GSON.fromJson(json, JsonObject.class));
    }

    /**
     * Merges the members of <code>contentJSON</code> into the body of the resource stored for the given id, if that resource has
     * code 200. A bare JSON array is stored as switch points. On success the listener receives response code 204.
     *
     * @param id Resource ID which is uses as identifier for the value put.
     * @param contentJSON JSON String to set at specified URI.
     * @param listener Listener to notified if request was completed successful or has failed.
     */
    @Override
    public void putJSONToURI(String id, String contentJSON, MessageListener listener) {
        if (this.containsResource(id, listener)) {
            try {
                // Only resources whose stored code is exactly "200" accept merges; others report
                // their stored response as the error.
                JsonObject result = GSON.fromJson(idMapper.get(id), JsonObject.class);

                if (result.get(DemoConstants.DEMO_CODE).getAsString().equals(DemoConstants.DEMO_HTTP_STATUS_OK)) {
                    // Make all changes in the this particular id.
                    JsonObject body = result.get(DemoConstants.DEMO_BODY).getAsJsonObject();
                    JsonObject newValuesForBody = this.createJsonObject(contentJSON);
                    // Members replace body entries with the same key and others are added;
                    // existing keys not given stay.
                    for (Map.Entry<String, JsonElement> entry : newValuesForBody.entrySet()) {
                        body.add(entry.getKey(), entry.getValue());
                    }

                    // Store the updated for this id.
                    idMapper.put(id, result.toString());
                    listener.onSuccess(this.toPrettyString(DemoConstants.DEMO_NO_CONTENT));
                } else {
                    listener.onError(this.toPrettyString(idMapper.get(id)));
                }
            } catch (JsonParseException e) {
                LOGGER.severe("Oops! The JSON string:" + contentJSON + " was not set for the id: " + id);
                listener.onError(this.toPrettyString(DemoConstants.DEMO_BAD_REQUEST));
            }

        }
    }

    @Override
    public void head(MessageListener listener) {
        listener.onError(this.toPrettyString(DemoConstants.DEMO_METHOD_NOT_ALLOWED));
    }

    @Override
    public void postJSONToURI(String uri, String contentJSON, MessageListener listener) {
        listener.onError(this.toPrettyString(DemoConstants.DEMO_METHOD_NOT_ALLOWED));
    }

    @Override
    public void deleteJSONFromURI(String uri, MessageListener listener) {
        listener.onError(this.toPrettyString(DemoConstants.DEMO_METHOD_NOT_ALLOWED));
    }


    @Override
    public void disconnect(MessageListener listener) {
        listener.onError(this.toPrettyString(DemoConstants.NOT_AVAILABLE_IN_DEMO_PROVIDER));
    }

    /**
     * Completely shutdown this comm provider instance, i. e. free any additional resources.
     */
    @Override
    public void destroy() {
        // There is no need for a destroy action.
    }

    @Override
    @Deprecated
    public void init(MessageListener listener) {
        listener.onError(this.toPrettyString(DemoConstants.NOT_AVAILABLE_IN_DEMO_PROVIDER));
    }

    @Override
    @Deprecated
    public void init(MessageListener listener, Object extraParameter) {
        listener.onError(this.toPrettyString(DemoConstants.NOT_AVAILABLE_IN_DEMO_PROVIDER));
    }

    @Override
    public void disconnect() {
        // There is no need for disconnecting from anywhere
    }

    /**
     * Not available in the demo provider; always reports an error.
     *
     * @param id to configure
     * @param listener listener to notify when configuration was successful or not
     * @deprecated
     */

    @Override
    @Deprecated
    public void configureAsJSON(String id, MessageListener listener) {
        listener.onError(this.toPrettyString(DemoConstants.NOT_AVAILABLE_IN_DEMO_PROVIDER));
    }

    @Override
    @Deprecated
    public boolean registerMDNSGatewayEventCallback(ComProviderCallback callback) {
        return false;
    }

    @Override
    @Deprecated
    public boolean unregisterMDNSGatewayEventCallback(ComProviderCallback callback) {
        return false;
    }

    /**
     * Not available in the demo provider; always reports an error.
     *
     * @param listener Listener to get configuration.
     * @deprecated
     */

    @Override
    @Deprecated
    public void getConfigurationAsJSON(MessageListener listener) {
        listener.onError(this.toPrettyString(DemoConstants.NOT_AVAILABLE_IN_DEMO_PROVIDER));
    }

    /**
     * Not available in the demo provider; always reports an error.
     *
     * @param listener listener to notify when configuration was successful or not
     * @deprecated
     */

    @Override
    @Deprecated
    public void getAvailableGateways(MessageListener listener) {
        listener.onError(this.toPrettyString(DemoConstants.NOT_AVAILABLE_IN_DEMO_PROVIDER));
    }

    /**
     * Get the demo provider version.
     *
     * @return only 0.0.0
     * @deprecated
     */

    @Override
    @Deprecated
    public String getComLibVersion() {
        return "0.0.0";
    }

    /**
     * Get the demo provider revision number
     *
     * @return only 000000000000
     * @deprecated
     */

    @Override
    @Deprecated
    public String getComLibChangeSet() {
        return "000000000000";
    }

    /**
     * Get the demo provider build date time in ISO 8601
     *
     * @return only 0000-00-00T00:00:00
     * @deprecated
     */

    @Override
    @Deprecated
    public String getComLibBuildTimestamp() {
        return "0000-00-00T00:00:00";
    }

    /**
     * Notifies the provider about a connection change.
     *
     * @param connectionChange Description of connection change
     * @param listener Listener for receiving notification when corresponding operation has finished
     * @deprecated
     */

    @Override
    @Deprecated
    public void onConnectionChanged(String connectionChange, MessageListener listener) {
        listener.onError(this.toPrettyString(DemoConstants.NOT_AVAILABLE_IN_DEMO_PROVIDER_2));
    }

    /**
     * Provides information about the connection, i.e. the connection type, status and endpoint addresses. @param listener Listener to
     * retrieve content provided via listener method. {@link MessageListener#onSuccess(String)}
     */
    @Override
    public void getConnectionInformation(MessageListener listener) {
        listener.onSuccess(this.toPrettyString(DemoConstants.DEMO_CONNECTION_INFORMATION));
    }
}
