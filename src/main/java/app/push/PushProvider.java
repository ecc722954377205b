/*
 * Drives the device's alarm push registration over the gateway connection. Register, check,
 * unregister and token migration each build a GET, POST or DELETE message, attach a listener and
 * queue the message on the executor, then report through a ResultCallback. Subclasses own token
 * storage, and this class decides which token to use. The stored sender token, or else the legacy
 * token, is what the server knows; the current token is used for new registrations. Error answers
 * are parsed as JSON for a numeric code and a message text, so a not-found code can be handled on
 * its own.
 */
package app.push;

import android.content.Context;

import com.bosch.de.tt.gservice.alarm.dto.RegistrationDTO;
import com.bosch.de.tt.gservice.alarm.dto.UpdateDeviceGroupDTO;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.comprovider.DeleteMessage;
import com.bosch.tt.comprovider.GetMessage;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.PostMessage;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.callback.ResultCallback;
import app.model.PushType;
import app.result.ErrorResult;
import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;

/**
 * Registers this device for gateway alarm pushes at the alarm gservice, reached through the
 * gateway connection; subclasses supply the push token storage and the registration data.
 */
public abstract class PushProvider {

    /** Registration resource of one device, keyed by its push token (URL encoded). */
    public static final String REGISTRATION_URI = "/gservice_alarm/registration/%s";

    /** Replaces the push token of a registered device by a new one. */
    public static final String DEVICE_GROUP_URI = "/gservice_alarm/deviceGroup";

    /**
     * One mapper shared by all instances serializes the request bodies.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    protected final Context context;
    protected final ComLibProvider comLibProvider;
    protected final MessageExecutor messageExecutor;
    /**
     * Key under which the registered token is stored and removed.
     */
    protected final String senderId;

    public PushProvider(Context context, ComLibProvider comLibProvider, MessageExecutor messageExecutor, String senderId) {
        this.context = context;
        this.comLibProvider = comLibProvider;
        this.messageExecutor = messageExecutor;
        this.senderId = senderId;
    }

    /** Builds the registration of this device for the given push type. */
    public abstract RegistrationDTO buildRegistration(PushType pushType) throws PushException;

    /** The current push token, or null while none has been issued. */
    public abstract String getTokenV2();

    /** The token of the former push method, or null. */
    public abstract String getLegacyToken();

    /** Remembers the token registered for a sender. */
    public abstract void storeTokenFor(String token, String senderId);

    /** The token registered for this provider's sender, or null. */
    public abstract String getTokenForSender();

    public abstract boolean hasTokenFor(String senderId);

    public abstract void removeTokenFor(String senderId);

    /**
     * The token the gservice knows this device by: the one registered for the sender, else the
     * legacy token.
     */
    public String getRegisteredToken() {
        // With no sender token but a legacy token, the legacy one is returned; with neither, the
        // result is null.
        String token = getTokenForSender();
        return token != null ? token : getLegacyToken();
    }

    /** True when the current token is the one registered for this sender. */
    public boolean isTokenUpToDate() {
        String token = getTokenV2();
        // A null current token gives false, even when nothing is stored.
        return token != null && token.equals(getTokenForSender());
    }

    /** True when the gservice still knows this device by a token other than the current one. */
    public boolean isMigrationNeeded() {
        String oldToken = getRegisteredToken();
        String newToken = getTokenV2();
        // Registered token A and current token B give true, both A gives false, and a missing
        // token on either side gives false because there is nothing to move from or to.
        return oldToken != null && newToken != null && !oldToken.equals(newToken);
    }

    /** Registers the device with the current token (POST) and remembers the token on success. */
    public void register(final PushType pushType, final ResultCallback<Void> callback) {
        final RegistrationDTO registration;
        final String body;
        try {
            // Building and serializing happen before any message is queued, so a missing token or
            // a JSON failure reaches the callback before this method returns.
            registration = buildRegistration(pushType);
            body = MAPPER.writeValueAsString(registration);
        } catch (PushException | JsonProcessingException e) {
            callback.onResult(new ErrorResult(e.getMessage()), null);
            return;
        }
        // The URI uses the registration's own key rather than getTokenV2, and that same key is
        // stored on success.
        final String token = registration.getDeviceIdentificationKey();
        send(new PostMessage(registrationUri(token), body, comLibProvider), new MessageListener() {
            @Override
            public void onSuccess(String result) {
                // The token is stored before the callback runs, so checks made inside the callback
                // already see it.
                storeTokenFor(token, senderId);
                callback.onResult(null, null);
            }

            @Override
            public void onError(String error) {
                // The raw answer is reduced to its response or message text.
                callback.onResult(new ErrorResult(errorMessage(error)), null);
            }
        });
    }

    /** Asks the gservice whether the current token is registered; "not found" answers false. */
    public void checkRegistration(final ResultCallback<Boolean> callback) {
        String token = getTokenV2();
        // Without a current token, nothing is sent and the caller gets an error.
        if (token == null) {
            callback.onResult(new ErrorResult("No push token available"), null);
            return;
        }
        send(new GetMessage(registrationUri(token), comLibProvider), new MessageListener() {
            @Override
            public void onSuccess(String result) {
                callback.onResult(null, Boolean.TRUE);
            }

            @Override
            public void onError(String error) {
                // An answer whose code equals HTTP_NOT_FOUND gives false with no error. Any other
                // code, including 0 for text that is not JSON, gives an ErrorResult.
                if (errorCode(error) == HTTPStatusCodes.HTTP_NOT_FOUND) {
                    callback.onResult(null, Boolean.FALSE);
                } else {
                    callback.onResult(new ErrorResult(errorMessage(error)), null);
                }
            }
        });
    }

    /** Removes the registration (DELETE); an unknown registration also counts as removed. */
    public void unregister(final ResultCallback<Void> callback) {
        String registered = getTokenForSender();
        // The stored sender token is preferred over the current one, because register stores the
        // key its registration was made under.
        String token = registered != null ? registered : getTokenV2();
        if (token == null) {
            // With no token at all there is nothing to delete, so success is reported without a
            // request.
            callback.onResult(null, null);
            return;
        }
        send(new DeleteMessage(registrationUri(token), comLibProvider), new MessageListener() {
            @Override
            public void onSuccess(String result) {
                removeTokenFor(senderId);
                callback.onResult(null, null);
            }

            @Override
            public void onError(String error) {
                // A not-found answer means the registration is already gone; the stored token is
                // still cleared so local state matches the server.
                if (errorCode(error) == HTTPStatusCodes.HTTP_NOT_FOUND) {
                    removeTokenFor(senderId);
                    callback.onResult(null, null);
                } else {
                    callback.onResult(new ErrorResult(errorMessage(error)), null);
                }
            }
        });
    }

    /** Moves the registration from the old token to the current one (POST of the device group). */
    public void migrateToken(final ResultCallback<Void> callback) {
        // The old token may be the legacy one, so this also moves a device off the former push
        // method.
        final String oldToken = getRegisteredToken();
        final String newToken = getTokenV2();
        if (oldToken == null || newToken == null) {
            callback.onResult(new ErrorResult("No push token to migrate"), null);
            return;
        }
        final String body;
        try {
            // The body carries the app's package name together with the old and the new token.
            body = MAPPER.writeValueAsString(new UpdateDeviceGroupDTO(context.getPackageName(), oldToken, newToken));
        } catch (JsonProcessingException e) {
            callback.onResult(new ErrorResult(e.getMessage()), null);
            return;
        }
        send(new PostMessage(DEVICE_GROUP_URI, body, comLibProvider), new MessageListener() {
            @Override
            public void onSuccess(String result) {
                // Once stored, the new token is what getRegisteredToken returns, so
                // isMigrationNeeded turns false.
                storeTokenFor(newToken, senderId);
                callback.onResult(null, null);
            }

            @Override
            public void onError(String error) {
                callback.onResult(new ErrorResult(errorMessage(error)), null);
            }
        });
    }

    private void send(Message message, MessageListener listener) {
        // Attaching the listener before queuing ensures it is in place however soon the executor
        // runs the message.
        message.addMessageListener(listener);
        messageExecutor.add(message);
    }

    private static String registrationUri(String token) {
        try {
            // Encoding keeps characters such as ':' or '/' in a token from altering the path;
            // "a:b" becomes /gservice_alarm/registration/a%3Ab.
            return String.format(REGISTRATION_URI, URLEncoder.encode(token, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** The "code" of an error answer, or 0 when it has none. */
    static int errorCode(String error) {
        JsonObject json = parseObject(error);
        JsonElement code = json == null ? null : json.get("code");
        try {
            // A number and a numeric string both parse: {"code":"500"} gives 500, while
            // {"code":4.5} or a missing code gives 0.
            return code == null || !code.isJsonPrimitive() ? 0 : Integer.parseInt(code.getAsString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The "response" (or "message") text of an error answer, else the answer itself. */
    static String errorMessage(String error) {
        JsonObject json = parseObject(error);
        if (json != null) {
            // "response" wins over "message": {"message":"x","response":"y"} gives y, and a
            // non-JSON answer such as "timeout" is returned unchanged.
            for (String key : new String[] {"response", "message"}) {
                JsonElement text = json.get(key);
                if (text != null && text.isJsonPrimitive()) {
                    return text.getAsString();
                }
            }
        }
        return error;
    }

    private static JsonObject parseObject(String text) {
        try {
            // parseString throws a RuntimeException on malformed text, and that case, like any
            // JSON that is not an object (such as an array), gives null.
            JsonElement element = text == null ? null : JsonParser.parseString(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
