/*
 * Parses the heat source type string that getHeatingSourceSystemType reads from
 * "/heatSources/hs1/type" into a SystemType. Success delivers the parsed type with a null error;
 * failure delivers the incoming error with a null type and writes nothing to the log.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.util.EnumParser;

public final class HeatingSourceSystemTypeCallback implements Callback<String> {
        public final Callback<SystemType> callback;

        public HeatingSourceSystemTypeCallback(Callback<SystemType> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(Error error, String result) {
            if (error == null) {
                SystemType systemType = EnumParser.stringToSystemType(result);
                callback.onResult(null, systemType);
            } else {
                error.getMessage();
                callback.onResult(error, null);
            }
        }
}
