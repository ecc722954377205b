package app.tariff.remote;

import android.util.Log;

import app.billing.MessageBuilder;
import app.callback.ResultCallback;
import app.model.RelativePrice;
import app.result.ErrorResult;

import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.GetMessage;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.MessageListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is as a medium of communication with ComProvider at url "/gservice_tariff*"
 */
public final class TariffPriceClient {

    public MessageExecutor executor;
    public ComProvider comProvider;

    public TariffPriceClient(ComProvider comProvider, MessageExecutor executor) {
        this.comProvider = comProvider;
        this.executor = executor;
    }

    /**
     * fetch relative price from back end.
     *
     * @param tariffID   tariff ID
     * @param query      query string appended to the request path
     * @param identifier identifier of the request message
     * @param callback   return process result and RelativePrice
     */
    public final void getRelativePrice(String tariffID, String query, String identifier, final ResultCallback<RelativePrice> callback) {
        // The path is built with plain formatting and no encoding, so tariffID and query must
        // already be safe to put in a URL; a null query yields a literal "?null".
        final GetMessage message = new GetMessage(
                String.format("/gservice_tariff/relativePrice/%s?%s", tariffID, query),
                comProvider, identifier);

        message.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String result) {
                RelativePrice relativePrice = null;
                try {
                    // The payload sits two levels deep, under body.body; a response without either
                    // level throws JSONException and ends as the parse error below.
                    relativePrice = new Gson().fromJson(new JSONObject(result).getJSONObject("body").getJSONObject("body").toString(), RelativePrice.class);
                } catch (JsonParseException | JSONException e) {
                    Log.e("a", MessageBuilder.start("Error parsing Tariff price. ").append(e.getMessage()).append("\n result: ").append(result).toString());
                }

                // Exactly one of error and value is non-null here: a null mapping result is
                // reported as a parse error rather than as an empty success.
                callback.onResult(relativePrice == null ? new ErrorResult("Error parsing Tariff price.") : null, relativePrice);
            }

            @Override
            public void onError(String error) {
                // The error text passed on is the message identifier, not the transport error
                // string.
                callback.onResult(new ErrorResult(message.getIdentifier()), null);
            }
        });

        // The listener has to be attached before the message is queued, so that a fast reply is
        // not lost.
        executor.add(message);
    }

    /**
     * fetch a string array from the body of the response.
     *
     * @param url       request path
     * @param arrayName key of the array in the response body
     * @param callback  return process result and the list of values
     */
    public final void fetchArray(String url, String arrayName, ResultCallback callback) {
        // This message has no identifier, so an error reported through it carries whatever
        // getMessage returns for a null identifier.
        final GetMessage message = new GetMessage(url, comProvider, null);

        message.addMessageListener(new ArrayResponseListener(this, arrayName, callback, message));
        executor.add(message);
    }

}
