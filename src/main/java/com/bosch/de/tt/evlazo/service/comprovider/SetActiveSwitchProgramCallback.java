/*
 * Second step of setActiveSwitchProgram. It takes the string delivered through
 * ActiveProgramPathCallback as the target path and PUTs the chosen program name there, wrapped in
 * a StringValue. An incoming error, or a SemanticException while building the value, ends the
 * chain with an error and sends no PUT.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

public final class SetActiveSwitchProgramCallback implements Callback<String> {
    public final ComProviderRequestService service;

    public final Callback<Void> callback;

    /**
     * Name of the switch program to activate. The path arrives separately as the result argument
     * of onResult.
     */
    public final String value;

    public SetActiveSwitchProgramCallback(Callback<Void> callback,
                                          ComProviderRequestService service, String value) {
        this.service = service;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onResult(Error error, String result) {
        if (error != null) {
            callback.onResult(error, null);
        } else {

            StringValueTemplate template = new StringValueTemplate();
            template.setValue(value);

            StringValue stringValue = null;
            try {
                stringValue = new StringValue(template);
            } catch (SemanticException e) {
                Log.e("ComProviderRequestService",
                        "Can't create string value for setting the active switch program!");
                callback.onResult(
                        new Error(e.getMessage(), ErrorType.COMMUNICATION_ERROR),
                        null);
                // Returning here keeps the PUT from running with a null StringValue, so the caller
                // receives exactly one result.
                return;
            }
            // The adapter reports the PUT outcome directly to the caller's Void callback.
            service.adapter.putRequest(result, stringValue, callback);
        }
    }
}
