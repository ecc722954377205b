/*
 * Implements the alarm service over a single cached AlarmClient: connect builds a client from the
 * gateway's credentials over the XMPP transport the first time, and every public operation runs
 * through it. The client reports results through ResultCallback, and ResultCallbackAdapter
 * converts them into this app's Callback and Error types. migrateTokenIfNeeded starts a chain in
 * which MigrationCallback initializes the client and hands a MigrationStatusHandler to the
 * migration check. That handler may then call registerDevice, isDeviceRegistered or migrateToken
 * through the outer reference.
 */
package com.bosch.de.tt.evlazo.service.alarm.galarm;

import android.content.Context;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.AlarmService;
import com.bosch.de.tt.gservice.alarm.AlarmClient;
import com.bosch.de.tt.gservice.alarm.AlarmClientImpl;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.comprovider.MessageExecutor;


import app.callback.ResultCallback;
import app.model.PushType;
import app.result.ErrorResult;

public class GAlarmService implements AlarmService {

    public static final String REGISTRATION_GCM_ERROR = "registrationGCMError";

    public static final String REGISTRATION_SUCCESS = "registrationSuccess";

    public static final String REGISTRATION_XMPP_ERROR = "registrationXMPPError";

    /**
     * The application context.
     */
    public Context appContext;

    /**
     * The cached AlarmClient connection.
     */
    public AlarmClient connection;

    /**
     * Creates the service using the application context of the given context.
     *
     * @param context Any android component
     */
    public GAlarmService(Context context) {
        // Only the application context is kept, so the service does not hold on to an activity or
        // another short-lived component.
        appContext = context.getApplicationContext();
    }

    /**
     * Makes a possibly latched AlarmClient connection.
     *
     * @param callback receives the connected AlarmClient
     */
    public final synchronized void connect(final Callback<AlarmClient> callback, final Gateway gateway) {
        // Once a client is cached it is reused for every later call and the gateway argument is
        // ignored; in both branches the callback runs synchronously with a null error.
        if (connection != null) {
            callback.onResult(null, connection);
        } else {
            // Credentials come from the gateway: id, gateway password and personal password,
            // together with the fixed TeleHeater value and the gservice-over-XMPP service type.
            ComLibProvider provider = new ComLibProvider(
                    gateway.getGatewayId(), gateway.getGatewayPassword(),
                    "TeleHeater", gateway.getPersonalPassword(),
                    service_type_t.SERVICE_TYPE_GSERVICE_OVER_XMPP);

            AlarmClientImpl alarmClient = new AlarmClientImpl(appContext, provider,
                    new MessageExecutor(),
                    gateway.getGatewayId());

            // Cached before the callback runs, so a nested call made from inside the callback
            // finds the connection.
            this.connection = alarmClient;

            callback.onResult(null, alarmClient);
        }
    }

    @Override
    public void isDeviceRegistered(final Callback<Boolean> callback, final Gateway gateway) {
        connect(new Callback<AlarmClient>() {
            @Override
            public final void onResult(Error error, AlarmClient connection) {
                if (error == null) {
                    connection.checkRegistration(new ResultCallbackAdapter<>(callback));
                } else {
                    callback.onResult(error, null);
                }
            }
        }, gateway);
    }

    @Override
    public void migrateToken(final Callback<Void> callback, final Gateway gateway) {
        connect(new Callback<AlarmClient>() {
            @Override
            public final void onResult(Error error, AlarmClient connection) {
                if (error == null) {
                    connection.migrateToken(new ResultCallbackAdapter<>(callback));
                } else {
                    callback.onResult(error, null);
                }
            }
        }, gateway);
    }

    @Override
    public void migrateTokenIfNeeded(final Callback<Void> callback, final Gateway gateway) {
        connect(new MigrationCallback(callback, gateway), gateway);
    }

    @Override
    public void registerDevice(final Callback<Void> callback, final Gateway gateway) {
        connect(new Callback<AlarmClient>() {
            @Override
            public final void onResult(Error error, AlarmClient connection) {
                if (error == null) {
                    // Push type by bus: EMS2 maps to PUSH_TYPE_4, CAN to PUSH_TYPE_0, and any
                    // other bus, including null, to PUSH_TYPE_1.
                    PushType pushType = PushType.PUSH_TYPE_1;
                    if (gateway.getBusType() == BusType.BUS_TYPE_EMS2) {
                        pushType = PushType.PUSH_TYPE_4;
                    } else if (gateway.getBusType() == BusType.BUS_TYPE_CAN) {
                        pushType = PushType.PUSH_TYPE_0;
                    }
                    GAlarmService.this.connection = connection;
                    connection.register(new ResultCallbackAdapter<>(callback), pushType);
                } else {
                    callback.onResult(error, null);
                }
            }
        }, gateway);
    }

    @Override
    public void unregisterDevice(final Callback<Void> callback, final Gateway gateway) {
        connect(new Callback<AlarmClient>() {
            @Override
            public final void onResult(Error error, AlarmClient connection) {
                if (error == null) {
                    connection.unregister(new ResultCallbackAdapter<>(callback));
                } else {
                    callback.onResult(error, null);
                }
            }
        }, gateway);
    }

    /**
     * Initializes the connection and checks whether the push token has to be migrated.
     */
    public final class MigrationCallback implements Callback<AlarmClient> {

        /**
         * Lets MigrationStatusHandler and the Firebase callbacks, which are separate classes, call
         * back into this service.
         */
        public final GAlarmService outer;

        public final Gateway gateway;

        /**
         * The caller's callback, completed by whichever step ends the chain.
         */
        public final Callback<Void> callback;

        MigrationCallback(Callback<Void> callback, Gateway gateway) {
            this.outer = GAlarmService.this;
            this.callback = callback;
            this.gateway = gateway;
        }

        @Override
        public final void onResult(Error error, AlarmClient connection) {
            // The client is initialized before the migration check; the error argument is not
            // read, and connect always passes null.
            connection.init();
            connection.checkMigration(new MigrationStatusHandler(this, connection));
        }
    }


    /**
     * Adapter from a ResultCallback to a Callback that keeps the callback reachable until the result.
     *
     * @param <T> result reference type
     */
    public final class ResultCallbackAdapter<T> implements ResultCallback<T> {

        /**
         * Held strongly, so a callback that nothing else holds still receives the result.
         */
        public final Callback<T> callback;

        public ResultCallbackAdapter(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public final void onResult(ErrorResult errorResult, T result) {
            // An ErrorResult becomes an Error with its message, type G_ALARM_ERROR and a null
            // result; when the callback is null, the outcome is dropped.
            if (errorResult != null && callback != null) {
                callback.onResult(
                        new Error(errorResult.message,
                                ErrorType.G_ALARM_ERROR), null);
            } else if (errorResult == null && callback != null) {
                callback.onResult(null, result);
            }
        }
    }

}
