/*
 * Error that also carries a numeric code and a message read from a JSON reply. Each constructor
 * looks for the string at body.errorMessage, so {"body":{"errorMessage":"x"}} gives "x", while
 * null input, malformed JSON or a missing key leaves errorMessage null. Constructors without a
 * code leave code at 0, and those without an ErrorType use COMMUNICATION_ERROR.
 */
package com.bosch.de.tt.evlazo.callback;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiError extends Error {

    public String errorMessage;
    public int code;

    public ApiError(String message, String jsonString) {
        super(message, ErrorType.COMMUNICATION_ERROR);

        String errorMessageStr = null;
        if (jsonString != null) {
            try {
                errorMessageStr = (new JSONObject(jsonString))
                        .getJSONObject("body").getString("errorMessage");
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        this.errorMessage = errorMessageStr;
    }

    public ApiError(String message, ErrorType errorType, String jsonString) {
        super(message, errorType);

        String errorMessageStr = null;
        if (jsonString != null) {
            try {
                errorMessageStr = (new JSONObject(jsonString)).getJSONObject("body")
                        .getString("errorMessage");
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        this.errorMessage = errorMessageStr;
    }

    public ApiError(String message, int code, String jsonString) {
        // Runs the JSON parsing first, then replaces the default code of 0.
        this(message, jsonString);
        this.code = code;
    }

    public ApiError(String message, ErrorType errorType, int code, String jsonString) {
        // Same order as above, with the caller's ErrorType instead of COMMUNICATION_ERROR.
        this(message, errorType, jsonString);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
