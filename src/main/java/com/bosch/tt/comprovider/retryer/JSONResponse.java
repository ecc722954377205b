package com.bosch.tt.comprovider.retryer;

import j6.a_2;

import java.net.HttpURLConnection;

import t7.o;
import t7.r_2;
import t7.s_2;

/**
 * Parsed response holding code, response text and an optional object body; construction fails for
 * non-2xx codes.
 */
public class JSONResponse {

    private static final String JSON_CODE = "code";
    private static final String JSON_RESPONSE = "response";
    private static final String JSON_BODY = "body";
    private String code;
    private String response;
    private r_2 body;

    public JSONResponse(String json) throws HTTPException, JsonException {
        r_2 jsonObject;
        try {
            jsonObject = a_2.P(json).j();
        } catch (s_2 e) {
            // Second attempt with one closing brace appended; if that parse also fails, its
            // exception propagates.
            jsonObject = a_2.P(this.correctJSONString(json)).j();
        }
        this.init(jsonObject);

        int parsedCode = Integer.parseInt(this.code);
        // Accepts 200 through 299 only; a non-numeric code throws NumberFormatException instead.
        if ((parsedCode < HttpURLConnection.HTTP_OK) || (parsedCode >= HttpURLConnection.HTTP_OK + 100)) {
            throw new HTTPException(this.code);
        }
    }

    private String correctJSONString(String json) {
        // Appends a closing brace to repair a JSON string that failed to parse.
        String correctJSONString = json + "}";
        return correctJSONString;
    }

    private void init(r_2 jsonObject) throws JsonException {
        try {
            this.code = jsonObject.o(JSON_CODE).l();
            this.response = jsonObject.o(JSON_RESPONSE).l();

            // A body that is not a JSON object, such as an empty string, is stored as null.
            o body = jsonObject.o(JSON_BODY);
            if (body instanceof r_2) {
                this.body = (r_2) body;
            } else {
                this.body = null;
            }
        } catch (s_2 e) {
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
