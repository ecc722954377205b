/*
 * Unchecked base of the app's runtime exceptions, so subclasses need no throws clauses; it keeps a
 * message and an optional cause.
 */
package com.bosch.de.tt.evlazo.exception;

public class EvlazoException extends RuntimeException {

    public EvlazoException(String detailMessage) {
        super(detailMessage);
    }

    public EvlazoException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
