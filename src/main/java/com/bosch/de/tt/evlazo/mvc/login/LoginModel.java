package com.bosch.de.tt.evlazo.mvc.login;

import android.content.Context;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import app.evlazo.callbacks.ControllerResultCallback;

/**
 * Model class for Login View. Represents the model and it's data.
 *
 */
public class LoginModel extends EvlaZoModel {

    public Gateway gateway;

    public boolean useLocalConnection = false;

    /**
     * Saves an incoming gateway.
     *
     * @param gateway which represents an actual gateway,
     * that will be registered
     */
    public void createConnection(final Context context, final Gateway gateway, final boolean useLocalConnection,
                                 final Callback<Void> callback) {
        // The flag and gateway are kept on the model so that LoginView.refresh and
        // setNewPasswordAndLogin can use them after validation.
        this.useLocalConnection = useLocalConnection;
        this.gateway = gateway;
        ServiceFactory.getInstance().getAdministrationService().validateCredentials(gateway, getUseLocalConnection(),
                new ValidateCredentialsCallback(this, callback, context, gateway));
    }

    public void setNewPasswordAndLogin(final Context context, final String password, final Callback<Void> callback) {
        // A gateway exists only after createConnection has run; otherwise the callback receives an
        // error instead of a request being sent.
        if (gateway != null) {
            ServiceFactory.getInstance().getAdministrationService().initializePersonalPassword(gateway, password,
                    new ControllerResultCallback(this, callback, context));

        } else {
            callback.onResult(new Error("Login data is null!"), null);
        }
    }

    /**
     * Saves an incoming gateway.
     *
     * @param gateway which represents an actual gateway,
     * that will be registered
     */
    public void createConnection(final Context context,  final Gateway gateway, final Callback<Void> callback) {
        // This uses the flag from the last explicit call, which is false on a fresh model.
        createConnection(context.getApplicationContext(), gateway, useLocalConnection, callback);
    }

    public Gateway getGateway() {
        return gateway;
    }

    public boolean getUseLocalConnection() {
        return useLocalConnection;
    }
}
