/*
 * Turns the response to a tariff-IDs request into a TariffIds object and hands it to callback. The
 * inner body object, found under body and then body, is written back to text and mapped by Gson.
 * Any parse error is logged with the full response and reported as an ErrorResult carrying the
 * message identifier, the same error that onError sends.
 */
package app.tariff.remote;

import android.util.Log;

import app.billing.MessageBuilder;
import app.callback.ResultCallback;
import app.model.TariffIds;
import app.result.ErrorResult;

import com.bosch.tt.comprovider.GetMessage;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is the implement of MessageListener parsing the tariff ids response
 */
public final class TariffIdsListener implements MessageListener {
    public final ResultCallback callback;
    public final Message message;
    public final TariffPriceClient owner;

    @Override
    public void onError(String message) {
        // The listener's error text is not passed on; only the message identifier goes into the
        // ErrorResult.
        callback.onResult(new ErrorResult(this.message.getIdentifier()), null);
    }

    @Override
    public void onSuccess(String result) {
        TariffIds tariffIds = null;
        ResultCallback callback = this.callback;
        try {
            tariffIds = new Gson().fromJson(new JSONObject(result).getJSONObject("body").getJSONObject("body").toString(), TariffIds.class);
        } catch (JsonParseException | JSONException e) {
            Log.e("a", MessageBuilder.start("Error parsing Tariff Ids. ").append(e.getMessage()).append("\n result: ").append(result).toString());
            callback.onResult(new ErrorResult(this.message.getIdentifier()), null);
            // Returning here keeps callback from being called a second time with a null error.
            return;
        }

        // The error argument is null here; a parse failure is reported above as an ErrorResult.
        callback.onResult(null, tariffIds);
    }

    public TariffIdsListener(TariffPriceClient tariffPriceClient, ResultCallback resultCallback, GetMessage getMessage) {
        this.callback = resultCallback;
        this.message = getMessage;
        this.owner = tariffPriceClient;
    }
}
