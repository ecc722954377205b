/*
 * Declares gateway storage: insert, save and delete a Gateway, look one up by account id, or list
 * all.
 */
package com.bosch.de.tt.evlazo.service.data;

import com.bosch.de.tt.evlazo.domain.model.Gateway;

import java.util.List;

public interface GatewayRepository extends Repository {

    void insertGateway(Gateway gateway);

    void saveGateway(Gateway gateway);

    void deleteGateway(Gateway gateway);

    Gateway getGateway(String accountId);

    List<Gateway> getAllGateway();
}
