/*
 * Adapts a raw status string into an EmmaStatus for the wrapped callback: with no error the string
 * is parsed by EmmaStatus.stringToEmmaStatus, and on any error the wrapped callback gets that
 * error together with UNKNOWN.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;

public final class EmmaStatusCallback implements Callback {

	private final Callback callback;

	public EmmaStatusCallback(final Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(final com.bosch.de.tt.evlazo.callback.Error rsError, final Object objectResponse) {
		String emmaStatusString = (String) objectResponse;
		if (rsError == null) {
			callback.onResult(null, EmmaStatus.stringToEmmaStatus(emmaStatusString));
		} else {
			callback.onResult(rsError, EmmaStatus.UNKNOWN);
		}
	}
}
