/*
 * Converts domain circuits into their Realm counterparts and writes them through the transaction
 * classes beside this repository. Each add method builds a RealmList of converted circuits and a
 * Realm gateway from the domain gateway, then runs the matching per-type transaction, which also
 * updates the domain gateway. saveCircuit writes one circuit of any of the three types. Every
 * write opens the default Realm only after conversion, closes it in finally, and logs runtime
 * failures before rethrowing them as PersistenceException.
 */
package com.bosch.de.tt.evlazo.service.data.realm.repositories;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.exception.PersistenceException;
import com.bosch.de.tt.evlazo.service.data.CircuitRepository;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmHeatingCircuit;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmSolarCircuit;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

/**
 * Repository to save and update the circuits.
 */
public class RealmCircuitRepository implements CircuitRepository {
    private static final String TAG = "RealmCircuitRepository";
    /**
     * Holds the application context rather than the one passed in, so the repository does not keep
     * a short-lived caller such as an Activity alive; it is handed to each RealmGateway built
     * here.
     */
    public Context appContext;

    public RealmCircuitRepository(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void addDHWCircuitsToGateway(List<DHWCircuit> domainCircuits, Gateway gateway) {
        RealmGateway realmGateway = new RealmGateway(gateway, appContext);

        // An empty domainCircuits gives an empty RealmList, which the transaction still stores on
        // the gateway, clearing its DHW circuits. A null list throws in the loop before any Realm
        // is opened.
        final RealmList<RealmDHWCircuit> circuits = new RealmList<>();
        for (DHWCircuit circuit : domainCircuits) {
            circuits.add(new RealmDHWCircuit(circuit));
        }

        // The Realm is opened only after conversion, so nothing has to be closed if a circuit
        // constructor throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new DhwCircuitTransaction(circuits, realmGateway, gateway, domainCircuits));
        } catch (RuntimeException e) {
            Log.e(TAG, "An error occurred during the dhw circuit saving");
            throw new PersistenceException("An error occurred during the dhw circuit saving", e);
        } finally {
            realm.close();
        }
    }

    @Override
    public void addHeatingCircuitsToGateway(List<HeatingCircuit> domainCircuits, Gateway gateway) {
        RealmGateway realmGateway = new RealmGateway(gateway, appContext);

        final RealmList<RealmHeatingCircuit> circuits = new RealmList<>();
        for (HeatingCircuit circuit : domainCircuits) {
            circuits.add(new RealmHeatingCircuit(circuit));
        }

        Realm realm = Realm.getDefaultInstance();
        try {
            // These are the same steps as the DHW method; the heating transaction sets heating
            // circuits on both the Realm and the domain gateway.
            realm.executeTransaction(new HeatingCircuitTransaction(circuits, realmGateway, gateway, domainCircuits));
        } catch (RuntimeException e) {
            Log.e(TAG, "An error occurred during the heating circuit saving");
            throw new PersistenceException("An error occurred during the heating circuit saving", e);
        } finally {
            realm.close();
        }
    }

    @Override
    public void addSolarCircuitsToGateway(List<SolarCircuit> domainCircuits, Gateway gateway) {
        RealmGateway realmGateway = new RealmGateway(gateway, appContext);

        final RealmList<RealmSolarCircuit> circuits = new RealmList<>();
        for (SolarCircuit circuit : domainCircuits) {
            circuits.add(new RealmSolarCircuit(circuit));
        }

        Realm realm = Realm.getDefaultInstance();
        try {
            // This is the same flow for solar circuits; the domain gateway receives domainCircuits
            // itself, not the converted list.
            realm.executeTransaction(new SolarCircuitTransaction(circuits, realmGateway, gateway, domainCircuits));
        } catch (RuntimeException e) {
            Log.e(TAG, "An error occurred during the heating circuit saving");
            throw new PersistenceException("An error occurred during the heating circuit saving", e);
        } finally {
            realm.close();
        }
    }

    @Override
    public void saveCircuit(Circuit circuit) {
        RealmObject realmObject;
        // The Realm type is picked by the runtime subtype. A circuit of any other type, or null,
        // fails every instanceof test, and the method returns without opening Realm or throwing.
        if (circuit instanceof HeatingCircuit) {
            realmObject = new RealmHeatingCircuit((HeatingCircuit) circuit);
        } else if (circuit instanceof DHWCircuit) {
            realmObject = new RealmDHWCircuit((DHWCircuit) circuit);
        } else if (circuit instanceof SolarCircuit) {
            realmObject = new RealmSolarCircuit((SolarCircuit) circuit);
        } else return;

        Realm realm = Realm.getDefaultInstance();
        try {
            // Only the circuit is written; unlike the add methods, no Realm gateway is built or
            // updated.
            realm.executeTransaction(new CircuitTransaction(realmObject));
        } catch (RuntimeException e) {
            Log.e(TAG, "An error occurred during the circuit saving");
            throw new PersistenceException("An error occurred during the heating circuit saving", e);
        } finally {
            realm.close();
        }
    }
}
