package com.bosch.de.tt.evlazo.exception;

/**
 * Carries the login response code; getMessage builds its text from that code.
 */
public class LoginException extends Exception {
	public int code;

	public LoginException(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		// Only 400 and 504 get specific texts; any other code reads as a connection failure.
		return switch (code) {
			case 400 -> "Invalid user password";
			case 504 -> "Gateway timeout or invalid login name and/or gateway password";
			default -> "Cannot connect to the gateway";
		};
	}
}
