/*
 * Checked exception whose message is fixed by getMessage, whatever the construction.
 */
package com.bosch.de.tt.evlazo.exception;

public class NoCircuitException extends Exception {
	@Override
	public String getMessage() {
		return "This gateway has no circuits available";
	}
}
