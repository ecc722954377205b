/*
 * Saves a fuel cell offset and its gateway link in one Realm transaction. The offset is written
 * with copyToRealmOrUpdate, set on the unmanaged Realm gateway, and the gateway is then written so
 * the stored gateway refers to it. The managed copies returned by both calls are not kept.
 */
package com.bosch.de.tt.evlazo.service.data.realm.repositories;

import com.bosch.de.tt.evlazo.service.data.realm.models.RealmFuelCellOffset;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmGateway;

import io.realm.Realm;

public final class FuelCellOffsetTransaction implements Realm.Transaction {

    public final RealmFuelCellOffset realmOffset;
    public final RealmGateway realmGateway;

    public FuelCellOffsetTransaction(RealmFuelCellOffset realmOffset,
                              RealmGateway realmGateway) {
        this.realmOffset = realmOffset;
        this.realmGateway = realmGateway;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(realmOffset);
        realmGateway.setFuelCellOffset(realmOffset);
        realm.copyToRealmOrUpdate(realmGateway);
    }
}
