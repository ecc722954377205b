/*
 * Implements a Realm transaction that removes every stored object of every class in one call.
 */
package com.bosch.de.tt.evlazo.service.data.realm;

import io.realm.Realm;

public final class DeleteAllTransaction implements Realm.Transaction {

    /**
     * Delete all persisted objects
     */
    @Override
    public void execute(Realm realm) {
        realm.deleteAll();
    }
}
