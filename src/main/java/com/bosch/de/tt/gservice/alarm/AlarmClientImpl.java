/*
 * AlarmClient that delegates every call to a FirebaseRegistrar built for one gateway. Only init
 * does its own work: when the provider has no token, it fetches the Firebase token asynchronously
 * and saves it in preferences. checkMigration answers at once on the calling thread, while the
 * other checks and actions hand their callback to the provider.
 */
package com.bosch.de.tt.gservice.alarm;

import android.content.Context;
import android.util.Log;

import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.comprovider.MessageExecutor;
import com.google.firebase.messaging.FirebaseMessaging;

import app.callback.ResultCallback;
import app.model.PushType;
import app.push.FirebaseRegistrar;
import app.push.PreferenceUtil;
import app.push.PushMessageService;
import app.push.PushProvider;

/**
 * AlarmClient that registers the Firebase push token of this device for one gateway.
 */
public class AlarmClientImpl implements AlarmClient {

    private static final String TAG = "AlarmClient";

    private final Context context;
    private final PushProvider pushProvider;

    public AlarmClientImpl(Context context, ComLibProvider comLibProvider, MessageExecutor messageExecutor, String gatewayId) {
        // The application context is kept instead of the one passed in, so an activity passed in
        // is held neither by the client nor by the registrar.
        this.context = context.getApplicationContext();
        this.pushProvider = new FirebaseRegistrar(this.context, comLibProvider, messageExecutor, gatewayId);
    }

    /**
     * Requests the Firebase token when none is stored; it is stored where
     * PushMessageService.onNewToken stores it.
     */
    @Override
    public void init() {
        if (pushProvider.getTokenV2() != null) {
            // When the provider already has a token, no request is made.
            return;
        }
        try {
            // The listener runs later, after init has returned; a failed or empty result is only
            // logged, and nothing is stored.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    PreferenceUtil.putString(context, PushMessageService.FIREBASE_TOKEN_KEY, task.getResult());
                } else {
                    Log.w(TAG, "Firebase token request failed", task.getException());
                }
            });
        } catch (IllegalStateException | LinkageError e) {
            // Firebase is not initialised (or not complete) in this process; the token then
            // arrives through PushMessageService.onNewToken.
            Log.w(TAG, "Firebase not available: " + e.getMessage());
        }
    }

    @Override
    public void checkMigration(ResultCallback<Boolean> callback) {
        // Answers synchronously, with a null error and the provider's token check.
        callback.onResult(null, pushProvider.isTokenUpToDate());
    }

    @Override
    public void checkRegistration(ResultCallback<Boolean> callback) {
        pushProvider.checkRegistration(callback);
    }

    @Override
    public boolean isMigrationNeeded() {
        return pushProvider.isMigrationNeeded();
    }

    @Override
    public void migrateToken(ResultCallback<Void> callback) {
        pushProvider.migrateToken(callback);
    }

    @Override
    public void register(ResultCallback<Void> callback, PushType pushType) {
        // The arguments are passed in the provider's order, push type first.
        pushProvider.register(pushType, callback);
    }

    @Override
    public void unregister(ResultCallback<Void> callback) {
        pushProvider.unregister(callback);
    }
}
