package com.bosch.tt.comprovider.retryer;

/**
 * Raised when the expected code or response fields cannot be read.
 */
public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
}
