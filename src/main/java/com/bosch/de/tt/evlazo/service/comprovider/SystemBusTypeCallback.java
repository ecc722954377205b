/*
 * Maps the "/system/bus" string that getSystemBusType reads to a BusType through EnumParser.
 * Errors are logged with their message under the service's tag and forwarded with a null bus type.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.util.EnumParser;

import app.billing.MessageBuilder;

public final class SystemBusTypeCallback implements Callback<String> {
        public final Callback<BusType> callback;

        public SystemBusTypeCallback(Callback<BusType> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(Error error, String result) {
            // The error is checked first, so the string is parsed only when no error arrived; the
            // parsed type is then delivered with a null error.
            if (error != null) {
                Log.e("ComProviderRequestService", MessageBuilder.start("Error in getting bus type: ").append(error.getMessage()).toString());
                callback.onResult(error, null);
            } else {
                BusType busType = EnumParser.stringToBusType(result);
                callback.onResult(null, busType);
            }
        }
}
