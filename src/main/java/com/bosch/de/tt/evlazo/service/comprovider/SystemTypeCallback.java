/*
 * Parses the "/heatSources/type" string that getSystemType reads into a SystemType with
 * EnumParser. On error it logs the message under the service's tag and forwards the error with a
 * null type.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.util.EnumParser;

import app.billing.MessageBuilder;

public final class SystemTypeCallback implements Callback<String> {
        public final Callback<SystemType> callback;

        public SystemTypeCallback(Callback<SystemType> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(Error error, String result) {
            if (error == null) {
                SystemType systemType = EnumParser.stringToSystemType(result);
                // This branch runs only when no error arrived, and the parsed type is delivered
                // with an explicit null error.
                callback.onResult(null, systemType);
            } else {
                Log.e("ComProviderRequestService", MessageBuilder.start("Error in getting system type: ").append(error.getMessage()).toString());
                callback.onResult(error, null);
            }
        }
}
