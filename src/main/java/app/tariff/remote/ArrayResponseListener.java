/*
 * Parses a response whose body object holds another body object containing a named array, turns
 * each element into its string form and hands the list to callback. TariffPriceClient.fetchArray
 * attaches it to a GetMessage. onError reports an ErrorResult built from the message identifier,
 * and a parse failure before the list exists gives a null list with an error.
 */
package app.tariff.remote;

import android.util.Log;

import app.billing.MessageBuilder;
import app.callback.ResultCallback;
import app.result.ErrorResult;

import com.bosch.tt.comprovider.GetMessage;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArrayResponseListener implements MessageListener {
    public final String arrayKey;
    public final ResultCallback callback;
    public final Message message;
    public final TariffPriceClient owner;

    public void onError(String message) {
        this.callback.onResult(new ErrorResult(this.message.getIdentifier()), null);
    }

    public void onSuccess(String result) {
        ErrorResult errorResult;
        String key = this.arrayKey;
        ResultCallback callback = this.callback;
        ArrayList<String> list = null;
        try {
            // The array sits two levels deep, under body and then body again, at the key given to
            // the constructor; a missing level throws JSONException and skips the loop.
            JSONArray jsonArray = new JSONObject(result).getJSONObject("body").getJSONObject("body").getJSONArray(key);
            // a failure inside the loop keeps the values read so far
            list = new ArrayList<>();

            // Each element goes through toString, so numbers and nested objects arrive as text;
            // for example, 12 becomes "12".
            for (int i = 0; i < jsonArray.length(); ++i) list.add(jsonArray.get(i).toString());
        } catch (JSONException e) {
            Log.e("a", MessageBuilder.start("Error parsing array. ").append(e.getMessage()).append("\n result: ").append(result).toString());
        }

        // The list stays null only when parsing fails before the list is created, and the error
        // then names the key, as in "Error parsing prices".
        if (list == null) {
            errorResult = new ErrorResult("Error parsing " + key);
        } else {
            errorResult = null;
        }

        callback.onResult(errorResult, list);
    }

    public ArrayResponseListener(TariffPriceClient tariffPriceClient, String str, ResultCallback resultCallback, GetMessage getMessage) {
        this.arrayKey = str;
        this.callback = resultCallback;
        this.message = getMessage;
        this.owner = tariffPriceClient;
    }
}
