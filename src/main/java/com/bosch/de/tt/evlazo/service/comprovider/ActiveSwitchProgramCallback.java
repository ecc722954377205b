/*
 * Second step of getActiveSwitchProgram, handed to ActiveProgramPathCallback after the criteria
 * lookup. It either reads the circuit's active program from the string it receives or passes the
 * incoming error to the caller with a null result.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

public final class ActiveSwitchProgramCallback implements Callback<String> {
    public final ComProviderRequestService service;

    public final String context;

    public final Callback<String> callback;

    public ActiveSwitchProgramCallback(Callback<String> callback,
                                       ComProviderRequestService service, String context) {
        this.service = service;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, String result) {
        if (error == null) {
            // The received string is used as the request path. The adapter sends the value it
            // reads as a String straight to the caller's callback, under the stored context.
            service.adapter.getRequest(result, String.class, context, callback);
        } else {
            callback.onResult(error, null);
        }
    }
}
