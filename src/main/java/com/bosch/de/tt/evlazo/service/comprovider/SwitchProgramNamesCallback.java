/*
 * Second step of getSwitchProgramNames. It takes the path string delivered after the criteria
 * lookup and requests the allowed values at that path, and the adapter passes that list to the
 * caller as the program names.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;

import java.util.List;

public final class SwitchProgramNamesCallback implements Callback<String> {
    public final ComProviderRequestService service;

    public final String context;

    public final Callback<List<String>> callback;

    public SwitchProgramNamesCallback(Callback<List<String>> callback,
                                      ComProviderRequestService service, String context) {
        this.service = service;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, String result) {
        // The branch depends only on the result, not on the error argument. Any non-null path is
        // queried, and a null path yields a communication error.
        if (result != null) {
            service.adapter.getAllowedValuesRequest(result, context, callback);
        } else {
            callback.onResult(new Error("The type of the received object is invalid",
                    ErrorType.COMMUNICATION_ERROR), null);
        }
    }
}
