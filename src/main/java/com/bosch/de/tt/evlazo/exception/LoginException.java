/*
 * Checked exception holding an HTTP status code; its message is derived from that code rather than
 * stored.
 */
package com.bosch.de.tt.evlazo.exception;

import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;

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
		// Bad request means a wrong user password, gateway timeout means a timeout or wrong
		// credentials, and any other code, such as 500, means no connection.
		return switch (code) {
			case HTTPStatusCodes.HTTP_BAD_REQUEST -> "Invalid user password";
			case HTTPStatusCodes.HTTP_GATEWAY_TIMEOUT -> "Gateway timeout or invalid login name and/or gateway password";
			default -> "Cannot connect to the gateway";
		};
	}
}
