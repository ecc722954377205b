/*
 * Unchecked EvlazoException offering only a detail-message constructor, without a cause.
 */
package com.bosch.de.tt.evlazo.exception;

public class MaxNumberPerWeekReachedException extends EvlazoException {
	public MaxNumberPerWeekReachedException(String detailMessage) {
		super(detailMessage);
	}
}
