/*
 * Unchecked EvlazoException with a message and an optional cause; callers need not declare it, as
 * it extends RuntimeException.
 */
package com.bosch.de.tt.evlazo.exception;

public class RequestNotSupportedException extends EvlazoException {
    public RequestNotSupportedException(String detailMessage) {
        super(detailMessage);
    }

    public RequestNotSupportedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
