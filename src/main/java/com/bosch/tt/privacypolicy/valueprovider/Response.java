/*
 * Immutable result of a document request, built by NetworkRequestSender.
 */
package com.bosch.tt.privacypolicy.valueprovider;

/**
 * Result of a document request: a success flag, the JSON text on success, an error message on failure.
 */
public class Response {

    private final boolean success;
    private final String json;
    /**
     * NetworkRequestSender sets json only on success and error only on failure, and leaves the
     * other one null.
     */
    private final String error;

    public Response(boolean success, String json, String error) {
        this.success = success;
        this.json = json;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getJson() {
        return json;
    }

    public String getError() {
        return error;
    }
}
