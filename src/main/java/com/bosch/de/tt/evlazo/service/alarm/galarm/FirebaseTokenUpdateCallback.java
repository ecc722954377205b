/*
 * Ends the token migration chain by passing the migration error, or null on success, to the outer
 * callback held by the MigrationCallback.
 */
package com.bosch.de.tt.evlazo.service.alarm.galarm;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

public final class FirebaseTokenUpdateCallback implements Callback {
    public final FirebaseRegistrationCallback statusCallback;

    public FirebaseTokenUpdateCallback(FirebaseRegistrationCallback registrationCallback) {
        this.statusCallback = registrationCallback;
    }

    @Override
    public final void onResult(Error error, Object result) {
        // The error is only logged here; it is still forwarded below.
        if (error != null) {
            Log.e("GAlarmService", "Error in firebase token update!");
        }
        statusCallback.handler.parentCallback.callback.onResult(error, null);
    }
}
