/*
 * Unchecked EvlazoException offering only a detail-message constructor, without a cause.
 */
package com.bosch.de.tt.evlazo.exception;

public class MaxNumberPerDayReachedException extends EvlazoException {
	public MaxNumberPerDayReachedException(String detailMessage) {
		super(detailMessage);
	}
}
