/*
 * Implements CommunicationAdapter on a ComProvider and a RequestServiceBlock, which the two
 * connectToGateway overloads build and replace on each call. Gets and puts raise a shared counter
 * under the adapter's lock and then start a new thread. That thread runs a runnable given the
 * adapter, the parsed PathURI, a callback wrapper and the optional pathId. For gets, the requested
 * class picks the runnable and wrapper. decrementOngoingRequests lowers the counter again, and
 * reportError turns error text from the comms layer into an ApiError.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import android.content.Context;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.PathURI;
import com.bosch.tt.demoprovider.DemoProvider;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.PutBlock;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.icomdata.requestservice.RequestServiceBlock;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class IComDataCommunicationAdapter implements CommunicationAdapter {

    public final Context context;
    /**
     * Set by both connectToGateway overloads and cleared only when a disconnect succeeds.
     */
    public Gateway gateway;
    /**
     * Requests started and not yet finished. It is raised in getRequest and putRequest and lowered
     * by decrementOngoingRequests.
     */
    public int numberOfOngoingRequests;

    /**
     * Null until the first connect, then replaced on every connect.
     */
    public ComProvider comProvider;
    public RequestServiceBlock requestService;

    public IComDataCommunicationAdapter(Context context){
        // The application context is stored, so the adapter does not keep a shorter-lived Activity
        // or Service alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void connectToGateway(Gateway gateway, boolean isHTTPConnection, final Callback<Void> onResultListener){

        IComDataCommunicationAdapter.this.gateway = gateway;
        // True selects REST over HTTP, false selects REST over XMPP with TLS. The gateway id,
        // gateway password and personal password come from the Gateway.
        comProvider = new ComLibProvider(gateway.getGatewayId(), gateway.getGatewayPassword(), "TeleHeater", gateway.getPersonalPassword(), isHTTPConnection ? service_type_t.SERVICE_TYPE_REST_OVER_HTTP : service_type_t.SERVICE_TYPE_REST_OVER_XMPP_TLS);
        requestService = new RequestServiceBlock(comProvider, new MessageExecutor());

        // The listener may be null here. Success is reported right after both objects are
        // constructed.
        if (onResultListener != null) {
            onResultListener.onResult(null, null);
        }
    }

    @Override
    public void connectToGateway(Gateway gateway, String assetName, Callback<Void> onResultListener) {
        IComDataCommunicationAdapter.this.gateway = gateway;

        try {
            // The provider is built from a stream opened on the named file in the app's assets.
            comProvider = new DemoProvider(context.getAssets().open(assetName));
            requestService = new RequestServiceBlock(comProvider, new MessageExecutor());

            // Unlike the other overload, the listener is not null-checked and must be supplied. If
            // the asset cannot be opened, the listener gets an ApiError with the exception
            // message, and comProvider and requestService keep their previous values.
            onResultListener.onResult(null, null);
        } catch (IOException e) {
            onResultListener.onResult(new ApiError(e.getMessage(), null), null);
        }
    }

    @Override
    public synchronized void disconnect(final Callback<Void> callback) {
        // With no provider, nothing is sent and the callback is never called. On error the gateway
        // is kept; only success clears it.
        if (comProvider != null) {
             comProvider.disconnect(new MessageListener() {
                @Override
                public void onSuccess(String response) {
                    IComDataCommunicationAdapter.this.gateway = null;
                    callback.onResult(null, null);
                }

                @Override
                public void onError(String response) {
                    reportError(IComDataCommunicationAdapter.this, response, callback);
                }
            });
        }
    }

    @Override
    public void getAllowedValuesRequest(String path, final Callback<List<String>> onResultListener){
        getAllowedValuesRequest(path, null, onResultListener);
    }

    @Override
    public void getAllowedValuesRequest(String path, String pathId, final Callback<List<String>> onResultListener) {
        // Allowed values go through the StringValue branch of getRequest, with the listener
        // wrapped in a ListCallback.
        getRequest(path, StringValue.class, pathId, new ListCallback(2, onResultListener));
    }

    @Override
    public <T, U extends T> void getRequest(String path, final Class<U> type, String pathId, final Callback<T> onResultListener) {
        synchronized (this) {
            // Raised under the lock before any thread starts, so concurrent callers do not lose
            // increments.
            numberOfOngoingRequests++;
        }

        // Each supported type is requested on its own thread; the trailing number selects the request variant
        PathURI uri = new PathURI(path);
        // Types are matched by exact class via equals, so a subclass of a listed type reaches the
        // exception. RefEnum, SwitchProgram and Recording pass the raw listener to ProgramRunnable
        // instead of wrapping it.
        if (StringValue.class.equals(type)) {
            new Thread(new PathRunnable(this, uri, new ValueCallback(this, onResultListener, 0), pathId, 1)).start();
        } else if (String.class.equals(type)) {
            new Thread(new PathRunnable(this, uri, new ResponseCallback(this, onResultListener, 0), pathId, 1)).start();
        } else if (FloatValue.class.equals(type)) {
            new Thread(new PathRunnable(this, uri, new FloatCallback(this, onResultListener, 0), pathId, 2)).start();
        } else if (Measurement.class.equals(type)) {
            new Thread(new PathRunnable(this, uri, new ValueCallback(this, onResultListener, 1), pathId, 2)).start();
        } else if (SystemInfo.class.equals(type)) {
            new Thread(new PathRunnable(this, uri, new ResponseCallback(this, onResultListener, 1), pathId, 0)).start();
        } else if (RefEnum.class.equals(type)) {
            new Thread(new ProgramRunnable(this, uri, onResultListener, pathId, 2)).start();
        } else if (Date.class.equals(type)) {
            new Thread(new GetRunnable(this, uri, new FloatCallback(this, onResultListener, 1), pathId, 2)).start();
        } else if (ArrayData.class.equals(type)) {
            new Thread(new GetRunnable(this, uri, new ValueCallback(this, onResultListener, 2), pathId, 1)).start();
        } else if (SwitchProgram.class.equals(type)) {
            new Thread(new ProgramRunnable(this, uri, onResultListener, pathId, 0)).start();
        } else if (Notifications.class.equals(type)) {
            new Thread(new GetRunnable(this, uri, new NotificationsCallback(this, onResultListener, 0), pathId, 0)).start();
        } else if (Recording.class.equals(type)) {
            new Thread(new ProgramRunnable(this, uri, onResultListener, pathId, 1)).start();
        } else {
            // A null or unlisted type ends here with a RuntimeException in the caller's thread,
            // and no request thread is started.
            throw new RuntimeException(new StringBuilder("The requested class type <").append(type.toString()).append("> is not implemented, please extend the ").append(IComDataCommunicationAdapter.class.getSimpleName()).append("'s getRequest method!").toString());
        }
    }

    @Override
    public <T> void putRequest(String putPath, T put, String pathId, final Callback<Void> onResultListener) {
        synchronized (this) {
            numberOfOngoingRequests++;
        }

        PathURI uri = new PathURI(putPath);
        // Only PutBlock values can be sent; anything else, including null, throws a
        // RuntimeException.
        if (put instanceof PutBlock) {
            PutBlock putBlock = (PutBlock) put;

            uri.toString();
            putBlock.toJSON();

            // Unlike gets, the listener reaches PutRunnable unwrapped.
            new Thread(new PutRunnable(this, uri, putBlock, onResultListener, pathId)).start();
        } else {
            throw new RuntimeException("The sent class type is not implemented, please extend the " + IComDataCommunicationAdapter.class.getSimpleName() + "'s putRequest method!");
        }
    }

    @Override
    public <T, U extends T> void getRequest(String path, Class<U> type, Callback<T> onResultListener) {
        // A null pathId is passed on, as in the other short overloads.
        getRequest(path, type, null, onResultListener);
    }

    @Override
    public <T> void putRequest(String path, T put, Callback<Void> onResultListener) {
        putRequest(path, put, null, onResultListener);
    }

    @Override
    public synchronized Gateway getCurrentGateway() {
        return gateway;
    }

    @Override
    public int getNumberOfOngoingRequests() {
        return numberOfOngoingRequests;
    }

    @Override
    public void removeFromQueue(String path) {
        // requestService is set only by connectToGateway, so calling this before any connect
        // throws a NullPointerException.
        requestService.getMessageExecutor().removeFromQueue(path);
    }

    /**
     * Synchronized like the increments, so concurrent finishes do not lose updates.
     */
    public final synchronized void decrementOngoingRequests() {
        numberOfOngoingRequests--;
    }

    // Parses the error JSON and passes it on as an ApiError
    public static void reportError(IComDataCommunicationAdapter adapter, String json, Callback callback) {
        adapter.getClass();
        JsonObject response = null;
        try {
            // The result becomes a JsonObject only when the text parses to a JSON object;
            // otherwise response stays null.
            JsonElement element = new Gson().fromJson(json, JsonElement.class);
            if (element != null && element.isJsonObject()) {
                response = element.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // Not JSON (e.g. a plain text from the comms library): the raw text is the message.
        }
        // Example: {"response":"Timeout","code":500} gives message Timeout. An object without
        // response, or with response set to null, keeps the whole text as the message.
        String message = response != null && response.has("response") && !response.get("response").isJsonNull()
                ? response.get("response").getAsString() : json;
        int code = 0;
        // Example: the text above gives code 500. A code such as "x", which getAsInt rejects,
        // falls back to 0, and so does a missing code.
        if (response != null && response.has("code") && !response.get("code").isJsonNull()) {
            try {
                code = response.get("code").getAsInt();
            } catch (RuntimeException e) {
                code = 0;
            }
        }
        // The raw text travels as the third ApiError argument, and the result passed is always
        // null.
        callback.onResult(new ApiError(message, code, json), null);
    }
}
