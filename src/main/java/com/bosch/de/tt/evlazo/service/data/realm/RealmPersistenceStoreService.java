/*
 * Sets up the Realm store and hands out the five Realm repositories behind the
 * PersistenceStoreService interface. Every getter and clearPersistenceStore first calls
 * ensureInitialized. That call runs initRealm once, which sets the default configuration (schema
 * version 4, RealmMigrationStrategy, the store file name) and builds the repositories.
 * clearPersistenceStore then opens the default instance and deletes everything in one
 * DeleteAllTransaction. It reports runtime failures as PersistenceException.
 */
package com.bosch.de.tt.evlazo.service.data.realm;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.evlazo.exception.PersistenceException;
import com.bosch.de.tt.evlazo.service.data.CircuitRepository;
import com.bosch.de.tt.evlazo.service.data.FuelCellOffsetRepository;
import com.bosch.de.tt.evlazo.service.data.GatewayRepository;
import com.bosch.de.tt.evlazo.service.data.PersistenceStoreService;
import com.bosch.de.tt.evlazo.service.data.ServiceMessageRepository;
import com.bosch.de.tt.evlazo.service.data.TemperatureLevelRepository;
import com.bosch.de.tt.evlazo.service.data.realm.repositories.RealmCircuitRepository;
import com.bosch.de.tt.evlazo.service.data.realm.repositories.RealmFuelCelOffsetRepository;
import com.bosch.de.tt.evlazo.service.data.realm.repositories.RealmGatewayRepository;
import com.bosch.de.tt.evlazo.service.data.realm.repositories.RealmServiceMessageRepository;
import com.bosch.de.tt.evlazo.service.data.realm.repositories.RealmTemperatureLevelRepository;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Realm-backed persistence store. Realm is set up lazily, the first time any repository getter or
 * clearPersistenceStore runs.
 */
public class RealmPersistenceStoreService implements PersistenceStoreService {

    /**
     * These repository fields stay null until initRealm runs, so callers should read them through
     * the getters.
     */
    public RealmGatewayRepository gatewayRepository;
    public RealmTemperatureLevelRepository temperatureLevelRepository;
    public RealmCircuitRepository circuitRepository;
    public RealmFuelCelOffsetRepository fuelCellOffsetRepository;
    public RealmServiceMessageRepository serviceMessageRepository;
    public Context appContext;

    /**
     * This flag is read and set only inside the synchronized ensureInitialized, so concurrent
     * first calls run initRealm once.
     */
    public boolean initialized;

    /**
     * Constructor
     *
     * @param context App context
     */
    public RealmPersistenceStoreService(Context context) {
        appContext = context.getApplicationContext();

        //Triggering the initialization will be handled lazily by using the ensureInitialized method
        initialized = false;
    }

    /**
     * Ensures that Realm has been initialized
     */
    public final synchronized void ensureInitialized() {
        if (!initialized) {
            // The flag is set only after initRealm returns, so if initialization throws, the next
            // call tries again.
            initRealm(appContext);
            initialized = true;
        }
    }

    /**
     * Initialize Realm and its schema
     *
     * @param context Context of anything that has a context
     */
    public final synchronized void initRealm(Context context) {
        // Realm.init must run before the configuration is built and before any instance is opened.
        Realm.init(context);
        // Schema version 4 must match the last step in RealmMigrationStrategy, and raising it
        // needs a matching new step there.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(4)
                .migration(new RealmMigrationStrategy(context))
                .name("Evlazo.realm")
                .build();

        // Realm.getDefaultInstance in clearPersistenceStore opens the store with this
        // configuration.
        Realm.setDefaultConfiguration(config);

        gatewayRepository = new RealmGatewayRepository(context);
        // Only the temperature level repository is built without a context.
        temperatureLevelRepository = new RealmTemperatureLevelRepository();
        circuitRepository = new RealmCircuitRepository(context);
        fuelCellOffsetRepository = new RealmFuelCelOffsetRepository(context);
        serviceMessageRepository = new RealmServiceMessageRepository(context);
    }

    @Override
    public void clearPersistenceStore() {
        // This calls ensureInitialized, so the default configuration is set before the instance is
        // opened.
        ensureInitialized();
        // The instance opened here is closed in the finally block, whether the delete succeeds or
        // throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new DeleteAllTransaction());
        } catch (RuntimeException e) {
            String message = "An error occurred during the database deletion";
            Log.e(RealmPersistenceStoreService.class.getSimpleName(), message, e);
            throw new PersistenceException(message, e);
        } finally {
            realm.close();
        }
    }

    @Override
    public CircuitRepository getCircuitRepository() {
        ensureInitialized();
        return circuitRepository;
    }

    @Override
    public GatewayRepository getGatewayRepository() {
        ensureInitialized();
        return gatewayRepository;
    }

    @Override
    public TemperatureLevelRepository getTemperatureLevelRepository() {
        ensureInitialized();
        return temperatureLevelRepository;
    }

    @Override
    public FuelCellOffsetRepository getFuelCellOffsetRepository() {
        ensureInitialized();
        return fuelCellOffsetRepository;
    }

    @Override
    public ServiceMessageRepository getServiceMessageRepository() {
        ensureInitialized();
        return serviceMessageRepository;
    }
}
