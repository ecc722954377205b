/*
 * Converts the string read by getApplianceSystemType from "/system/appliance/type" into a
 * SystemType and hands it to the wrapped callback.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.util.EnumParser;

import app.billing.MessageBuilder;

public final class ApplianceSystemTypeCallback implements Callback<String> {
    public final Callback<SystemType> mCallback;

    public ApplianceSystemTypeCallback(Callback<SystemType> callback) {
        this.mCallback = callback;
    }

    @Override
    public void onResult(Error error, String result) {
        if (error == null) {
            // The raw string is parsed by EnumParser only when no error arrived, and the type is
            // then delivered with an explicit null error.
            SystemType systemType = EnumParser.stringToSystemType(result);
            mCallback.onResult(null, systemType);
        } else {
            // A failure is logged with its message under the service's tag, then forwarded with a
            // null type so the caller sees the same error.
            Log.e("ComProviderRequestService", MessageBuilder.start("Error in getting appliance system type: ").append(error.getMessage()).toString());
            mCallback.onResult(error, null);
        }
    }
}
