/*
 * Parses a response envelope with string members code and response and an optional object body,
 * and turns any code outside 200 to 299 into an HTTPException. Malformed JSON gets one repair
 * attempt, a closing brace appended, before it is parsed again.
 */
package com.bosch.tt.comprovider.retryer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.net.HttpURLConnection;

public class JSONResponse {

    private static final String JSON_CODE = "code";
    private static final String JSON_RESPONSE = "response";
    private static final String JSON_BODY = "body";
    private String code;
    private String response;
    private JsonObject body;

    public JSONResponse(String json) throws HTTPException, JsonException {
        JsonObject jsonObject;
        try {
            jsonObject = JsonParser.parseString(json).getAsJsonObject();
        } catch (JsonSyntaxException e) {
            // If the repaired string still fails, the second JsonSyntaxException propagates
            // uncaught.
            jsonObject = JsonParser.parseString(this.correctJSONString(json)).getAsJsonObject();
        }
        this.init(jsonObject);

        int parsedCode = Integer.parseInt(this.code);
        // For example, "204" passes, while "300" and "404" throw. A non-numeric code fails
        // earlier, in parseInt, with NumberFormatException.
        if ((parsedCode < HttpURLConnection.HTTP_OK) || (parsedCode >= HttpURLConnection.HTTP_OK + 100)) {
            throw new HTTPException(this.code);
        }
    }

    private String correctJSONString(String json) {
        // Appends a closing brace to repair a JSON string that failed to parse.
        String correctJSONString = json + "}";
        return correctJSONString;
    }

    private void init(JsonObject jsonObject) throws JsonException {
        try {
            // A missing member makes get return null, so getAsString throws NullPointerException,
            // which this catch does not convert.
            this.code = jsonObject.get(JSON_CODE).getAsString();
            this.response = jsonObject.get(JSON_RESPONSE).getAsString();

            JsonElement body = jsonObject.get(JSON_BODY);
            // A string body, such as "" in the demo envelopes, or an absent one leaves body null,
            // and getBody then returns null.
            if (body instanceof JsonObject) {
                this.body = (JsonObject) body;
            } else {
                this.body = null;
            }
        } catch (JsonSyntaxException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public String getBody() {
        if (this.body != null) {
            return this.body.toString();
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getResponse() {
        return this.response;
    }
}
