/*
 * Unchecked EvlazoException taking a detail message and an optional cause, passed straight to the
 * superclass.
 */
package com.bosch.de.tt.evlazo.exception;

public class PersistenceException extends EvlazoException {
    public PersistenceException(String detailMessage) {
		super(detailMessage);
	}

	public PersistenceException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
