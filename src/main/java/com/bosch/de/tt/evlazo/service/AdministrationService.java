/*
 * Contract for stored gateway records and gateway-side upkeep: inserting, saving, deleting and
 * looking up records, wiping the store, setting or changing the personal password, resetting, and
 * checking credentials.
 */
package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.Gateway;

import java.util.List;

/**
 * The administration of maintenance tasks and context based activities like connecting to a
 * Gateway service.
 */
public interface AdministrationService {

    void insertGateway(Gateway gateway);

    void saveGateway(Gateway gateway);

    void deleteGateway(Gateway gateway);

    List<Gateway> getAllGateway();

    Gateway getGateway(String gatewayId);

    void clearPersistenceStore();

    void initializePersonalPassword(Gateway gateway, String password, Callback<Gateway> callback);

    void changePersonalPassword(Gateway gateway, String password, Callback<Gateway> callback);

    void resetGateway(Gateway gateway);

    /**
     * Answers through a DualCallback with an error, a string and a flag;
     * GatewayAdministrationService passes the firmware version and false on success.
     */
    void validateCredentials(Gateway gateway, boolean mergeSystemId, DualCallback<String, Boolean> callback);
}
