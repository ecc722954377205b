/*
 * Passes a list of strings through to the wrapped callback when there is no error; on an error the
 * callback gets the error with a new empty list instead of the response.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public final
class PrineNixAssignedToCallback implements Callback{

	private final Callback callback;

	public PrineNixAssignedToCallback(final Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object o) {
		List<String> assignedToList = (List<String>) o;
		List<String> assignedToData = new ArrayList<>();
		if (error == null) {
			assignedToData = assignedToList;
		}
		callback.onResult(error, assignedToData);
	}
}
