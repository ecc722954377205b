/*
 * Mutable error value pairing a message with an ErrorType; inside this package the name Error
 * refers to this class rather than java.lang.Error.
 */
package com.bosch.de.tt.evlazo.callback;

public class Error {

    public String message;
    public ErrorType type;

    public Error(String message) {
        this.message = message;
        // Without an explicit type the error counts as UNKNOWN_ERROR.
        this.type = ErrorType.UNKNOWN_ERROR;
    }

    public Error(String message, ErrorType type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return this.message;
    }

    public ErrorType getType() {
        return this.type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(ErrorType type) {
        this.type = type;
    }
}
