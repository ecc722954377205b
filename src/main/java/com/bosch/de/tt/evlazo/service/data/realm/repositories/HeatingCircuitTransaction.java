/*
 * Stores a gateway's heating circuits in one Realm transaction. The converted list is written, set
 * on the Realm gateway, and the gateway is written with that link. The domain gateway then
 * receives the matching domain list, so it is never updated when either write throws.
 */
package com.bosch.de.tt.evlazo.service.data.realm.repositories;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmGateway;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public final class HeatingCircuitTransaction implements Realm.Transaction {

    public final RealmList circuits;
    public final RealmGateway realmGateway;
    public final Gateway gateway;
    public final List domainCircuits;

    public HeatingCircuitTransaction(RealmList circuits,
                              RealmGateway realmGateway,
                              Gateway gateway,
                              List domainCircuits) {
        this.circuits = circuits;
        this.realmGateway = realmGateway;
        this.gateway = gateway;
        this.domainCircuits = domainCircuits;
    }

    @Override
    public final void execute(Realm realm) {
        realm.insertOrUpdate(circuits);
        realmGateway.setHeatingCircuits(circuits);
        realm.insertOrUpdate(realmGateway);
        // This runs inside execute, before Realm commits, so the domain gateway already holds the
        // new list if the commit itself fails.
        gateway.setHeatingCircuits(domainCircuits);
    }

}
