/*
 * Last step of a token re-registration started by MigrationStatusHandler: on success it records in
 * local storage that the gateway has been migrated.
 */
package com.bosch.de.tt.evlazo.service.alarm.galarm;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.service.LocalStorageService;

public final class FirebaseMigrationCallback implements Callback {
    public final MigrationStatusHandler handler;

    public final LocalStorageService localStorageService;

    public FirebaseMigrationCallback(MigrationStatusHandler handler,
            LocalStorageService localStorageService) {
        this.handler = handler;
        this.localStorageService = localStorageService;
    }

    @Override
    public final void onResult(Error error, Object result) {
        // Errors and the result are ignored, and the outer callback is not called here, because
        // MigrationStatusHandler has already reported success.
        if (error == null) {
            localStorageService.setFirebaseMethodMigrated(
                    handler.parentCallback.gateway.getGatewayId());
        }
    }
}
