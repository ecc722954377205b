/*
 * Checked exception with neither message nor cause, identified solely by its type.
 */
package com.bosch.de.tt.evlazo.exception;

public class SystemNotSupportedException extends Exception {
	public SystemNotSupportedException() {
		super();
	}
}
