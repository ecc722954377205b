/*
 * Bridges a two-value validation result to a plain Callback<Void>. Errors are passed through, a
 * reset gateway is turned into an error of its own type, and only on success is the firmware
 * version stored. It is stored both on the gateway and in the app-wide static field, and only then
 * is the caller notified.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import android.content.Context;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.Gateway;

/**
 * Result of validating a gateway's credentials for the login model: a failure is passed on, a
 * gateway whose personal password was reset reports PASSWORD_RESET_ERROR, and on success the
 * firmware version read during validation is kept before the caller is told.
 */
public final class ValidateCredentialsCallback implements DualCallback<String, Boolean> {

    public final LoginModel loginModel;
    public final Callback<Void> callback;
    public final Context context;
    public final Gateway gateway;

    public ValidateCredentialsCallback(LoginModel loginModel, Callback<Void> callback, Context context,
            Gateway gateway) {
        this.loginModel = loginModel;
        this.callback = callback;
        this.context = context;
        this.gateway = gateway;
    }

    /**
     * @param firmwareVersion the gateway firmware version, read when the credentials were accepted
     * @param passwordReset   true when the gateway only answered without a personal password,
     *                        i.e. it was reset and needs a new one
     */
    @Override
    public void onResult(Error error, String firmwareVersion, Boolean passwordReset) {
        // An error takes priority: firmwareVersion and passwordReset are ignored and the caller
        // gets the same error object.
        if (error != null) {
            callback.onResult(error, null);
        } else if (Boolean.TRUE.equals(passwordReset)) {
            // Reported through the error path with type PASSWORD_RESET_ERROR and status 403; the
            // firmware version is not stored in this case.
            callback.onResult(new ApiError("The gateway password was reset", ErrorType.PASSWORD_RESET_ERROR, 403, null),
                    null);
        } else {
            // This branch is also reached when passwordReset is null, because Boolean.TRUE.equals
            // treats null as false.
            gateway.setFirmwareVersion(firmwareVersion);
            // The static field is overwritten on every successful validation, so it holds the
            // version of the gateway validated last.
            EvlaZoData.firmwareVersion = firmwareVersion;
            // Success carries no value, so the Callback<Void> receives null for both arguments.
            callback.onResult(null, null);
        }
    }
}
