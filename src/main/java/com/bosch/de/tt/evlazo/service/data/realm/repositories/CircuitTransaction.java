/*
 * Writes a single Realm object inside a Realm transaction with insertOrUpdate, adding it or
 * overwriting a stored object with the same primary key.
 */
package com.bosch.de.tt.evlazo.service.data.realm.repositories;

import io.realm.Realm;
import io.realm.RealmObject;

public final class CircuitTransaction implements Realm.Transaction {

    public final RealmObject realmObject;

    public CircuitTransaction(RealmObject realmObject) {
        this.realmObject = realmObject;
    }

    @Override
    public final void execute(Realm realm) {
        realm.insertOrUpdate(realmObject);
    }
}
