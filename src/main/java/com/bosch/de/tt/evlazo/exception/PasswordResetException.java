package com.bosch.de.tt.evlazo.exception;

/**
 * Indicates a failure upon resetting of a user password.
 * */
public class PasswordResetException extends Exception {
	/**
	 * Checked error without a message or cause.
	 */
	public PasswordResetException() {
		super();
	}
}
