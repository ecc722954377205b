/*
 * Handles the device-registration check that MigrationStatusHandler runs when it does not
 * re-register, and decides whether the token still has to be migrated before the outer callback is
 * told.
 */
package com.bosch.de.tt.evlazo.service.alarm.galarm;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

public final class FirebaseRegistrationCallback implements Callback {
    public final MigrationStatusHandler handler;

    public FirebaseRegistrationCallback(MigrationStatusHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(Error error, Object result) {
        // A null result leaves status null and takes the same path as false.
        Boolean status = (Boolean)result;
        if (Boolean.TRUE.equals(status)) {
            handler.parentCallback.callback.onResult(null, null);
        } else {

            if (error == null) {
                // Not registered and no error: if the client reports that a migration is needed,
                // the token is migrated and FirebaseTokenUpdateCallback completes the outer
                // callback; otherwise success is reported straight away.
                if (handler.connection.isMigrationNeeded()) {

                    GAlarmService.MigrationCallback mc = handler.parentCallback;

                    mc.outer.migrateToken(
                            new FirebaseTokenUpdateCallback(this), mc.gateway);
                } else {
                    handler.parentCallback.callback.onResult(null, null);
                }
            } else {
                Log.e("GAlarmService", "Error in firebase token registration status checking!");
                handler.parentCallback.callback.onResult(error, null);
            }
        }
    }
}
