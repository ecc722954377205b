/*
 * Contract for registering this device's push token for the alarm pushes of one gateway and for
 * checking and migrating that registration; results arrive through ResultCallback.
 */
package com.bosch.de.tt.gservice.alarm;

import app.callback.ResultCallback;
import app.model.PushType;

/**
 * Client of the alarm gservice: registers this device for the alarm pushes of one gateway.
 */
public interface AlarmClient {

    /** Prepares the client, e.g. requests a push token when none is stored yet. */
    void init();

    /** Answers true when the current push token is the one registered for the gateway. */
    void checkMigration(ResultCallback<Boolean> callback);

    /** Answers whether the gservice knows the current push token. */
    void checkRegistration(ResultCallback<Boolean> callback);

    /** True when the gservice still knows this device by an outdated token. */
    boolean isMigrationNeeded();

    /** Replaces the outdated token by the current one at the gservice. */
    void migrateToken(ResultCallback<Void> callback);

    /**
     * Registers the device for pushes of the given type; the outcome arrives in the callback.
     */
    void register(ResultCallback<Void> callback, PushType pushType);

    /**
     * Removes the device's registration; the outcome arrives in the callback.
     */
    void unregister(ResultCallback<Void> callback);
}
