/*
 * Converts a list of domain temperature levels to Realm objects and stores them with their
 * circuit, choosing the transaction by the circuit's runtime type. Heating and DHW circuits each
 * get their own branch with their own transaction class and error message. Both branches open the
 * default Realm after conversion, close it in finally, and rethrow runtime failures as
 * PersistenceException.
 */
package com.bosch.de.tt.evlazo.service.data.realm.repositories;

import android.util.Log;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.exception.PersistenceException;
import com.bosch.de.tt.evlazo.service.data.TemperatureLevelRepository;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmHeatingCircuit;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmTemperatureLevel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;


/**
 * Repository to save or update the TemperatureLevels values.
 */
public class RealmTemperatureLevelRepository implements TemperatureLevelRepository {

    public final String tag = "TemperatureLevelRepository";

    @Override
    public void addTemperatureLevels(List<TemperatureLevel> domainTemperatureLevel, Circuit circuit) {

        // Any other circuit type, such as a SolarCircuit, or a null circuit matches neither
        // branch, so the levels are dropped without opening Realm or throwing.
        if (circuit instanceof HeatingCircuit) {
            RealmHeatingCircuit realmCircuit = new RealmHeatingCircuit((HeatingCircuit) circuit);
            RealmList<RealmTemperatureLevel> realmObjectTempLevel = new RealmList<>();
            // An empty level list still reaches the transaction as an empty RealmList with the
            // circuit; a null list throws here, before Realm is opened.
            for (TemperatureLevel domainObjectTempVal : domainTemperatureLevel) {
                realmObjectTempLevel.add(new RealmTemperatureLevel(domainObjectTempVal));
            }

            Realm realm = Realm.getDefaultInstance();

            try {
                // The transaction receives only the converted levels and Realm circuit; this
                // method never changes the domain circuit.
                realm.executeTransaction(new HeatingTemperatureLevelTransaction(realmObjectTempLevel, realmCircuit));
            } catch (RuntimeException e) {
                Log.e(tag, "An error occurred while saving the temperature levels and the heating circuit");
                throw new PersistenceException("An error occurred while saving the temperature levels and the heating circuit", e);
            } finally {
                realm.close();
            }
        } else if (circuit instanceof DHWCircuit) {
            // These are the same steps as the heating branch, using the DHW Realm circuit and its
            // transaction.
            RealmDHWCircuit realmCircuit = new RealmDHWCircuit((DHWCircuit) circuit);
            RealmList<RealmTemperatureLevel> realmObjectTempLevel = new RealmList<>();
            for (TemperatureLevel domainObjectTempVal : domainTemperatureLevel) {
                realmObjectTempLevel.add(new RealmTemperatureLevel(domainObjectTempVal));
            }

            Realm realm = Realm.getDefaultInstance();

            try {
                realm.executeTransaction(new DhwTemperatureLevelTransaction(realmObjectTempLevel, realmCircuit));
            } catch (RuntimeException e) {
                Log.e(tag, "An error occurred while saving the temperature levels and the dhw circuit");
                throw new PersistenceException("An error occurred while saving the temperature levels and the dhw circuit", e);
            } finally {
                realm.close();
            }
        }
    }


    public void getHeatingCircuitsForTemperatureValue() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmTemperatureLevel> temperatureLevels = realm.where(RealmTemperatureLevel.class).findAll();
    }
}
