/*
 * Contract for registering this device with a gateway for alarms and for moving its token; each
 * method takes the callback first and the gateway second and reports its outcome through the
 * callback.
 */
package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Gateway;

public interface AlarmService {
    void isDeviceRegistered(Callback<Boolean> callback, Gateway gateway);

    void registerDevice(Callback<Void> callback, Gateway gateway);

    void unregisterDevice(Callback<Void> callback, Gateway gateway);

    void migrateToken(Callback<Void> callback, Gateway gateway);

    void migrateTokenIfNeeded(final Callback<Void> callback, Gateway gateway);
}
