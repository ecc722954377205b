/*
 * Unchecked EvlazoException carrying a detail message and, optionally, a cause; it adds no fields
 * of its own.
 */
package com.bosch.de.tt.evlazo.exception;

public class BusinessLogicException extends EvlazoException {

	public BusinessLogicException(String detailMessage) {
		super(detailMessage);
	}

	public BusinessLogicException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
