/*
 * Receives the result of the client's migration check and picks the next step: report the error,
 * re-register the device, or check the current registration. It reads local storage through the
 * ServiceFactory singleton, so ServiceFactory.init must have run first.
 */
package com.bosch.de.tt.evlazo.service.alarm.galarm;

import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.service.LocalStorageService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.gservice.alarm.AlarmClient;

import app.callback.ResultCallback;
import app.result.ErrorResult;

public final class MigrationStatusHandler implements ResultCallback {
    public final GAlarmService.MigrationCallback parentCallback;

    public final AlarmClient connection;

    public MigrationStatusHandler(GAlarmService.MigrationCallback parentCallback,
            AlarmClient connection) {
        this.parentCallback = parentCallback;
        this.connection = connection;
    }

    @Override
    public final void onResult(ErrorResult errorResult, Object result) {
        if (errorResult != null) {
            // The error is wrapped with only its message, and the chain stops here.
            parentCallback.callback.onResult(new Error(errorResult.message), null);
            return;
        }
        // A null result is treated as a failed check.
        Boolean success = (Boolean)result;
        final LocalStorageService localStorageService =
                ServiceFactory.getInstance()
                        .getLocalStorageService();

        // Re-registers only when the check passed and this gateway is not yet marked as migrated.
        if (Boolean.TRUE.equals(success) && !localStorageService.getFirebaseMethodMigrated(
                parentCallback.gateway.getGatewayId())) {
            // The outer callback is completed right below without waiting for registration;
            // FirebaseMigrationCallback records the migrated flag only once registration succeeds.
            parentCallback.outer.registerDevice(
                    new FirebaseMigrationCallback(this, localStorageService),
                    parentCallback.gateway);
            parentCallback.callback.onResult(null, null);
        } else {
            // Covers a failed or null check as well as gateways already marked as migrated.
            parentCallback.outer.isDeviceRegistered(
                    new FirebaseRegistrationCallback(this), parentCallback.gateway);
        }
    }
}
