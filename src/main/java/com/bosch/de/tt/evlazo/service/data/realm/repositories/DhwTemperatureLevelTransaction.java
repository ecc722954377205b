/*
 * Realm transaction body that saves a DHW circuit together with its temperature levels, so both
 * are written in one transaction when Realm runs it.
 */
package com.bosch.de.tt.evlazo.service.data.realm.repositories;

import com.bosch.de.tt.evlazo.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmTemperatureLevel;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Writes the temperature levels and links them to the DHW circuit inside one Realm transaction.
 */
public final class DhwTemperatureLevelTransaction implements Realm.Transaction {

    public final RealmList<RealmTemperatureLevel> levels;
    public final RealmDHWCircuit circuit;

    public DhwTemperatureLevelTransaction(RealmList<RealmTemperatureLevel> levels, RealmDHWCircuit circuit) {
        this.levels = levels;
        this.circuit = circuit;
    }

    @Override
    public void execute(Realm realm) {
        // The levels are stored before the circuit so its list refers to rows that already exist.
        realm.insertOrUpdate(levels);
        // Setting the list inside the transaction links the saved levels. insertOrUpdate then
        // overwrites a stored circuit with the same primary key rather than adding a second one.
        circuit.setTemperatureLevels(levels);
        realm.insertOrUpdate(circuit);
    }
}
