/*
 * Persists a gateway's fuel cell offset. It links the domain offset and gateway both ways, builds
 * their Realm counterparts and hands them to FuelCellOffsetTransaction. It then closes the default
 * Realm and rethrows runtime failures as PersistenceException.
 */
package com.bosch.de.tt.evlazo.service.data.realm.repositories;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.exception.PersistenceException;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.service.data.FuelCellOffsetRepository;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmFuelCellOffset;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmGateway;

import io.realm.Realm;

public class RealmFuelCelOffsetRepository implements FuelCellOffsetRepository {

    private static final String TAG = "RealmFuelCelOffsetRepository";
    /**
     * This holds the application context, not the caller's, and passes it to each RealmGateway
     * built here.
     */
    public Context appContext;

    public RealmFuelCelOffsetRepository(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void addOrUpdateFuelCellOffset(FuelCellOffset domainOffset, Gateway gateway) {
        // Both domain links are set before any write and are not undone if the save fails, so the
        // domain gateway can hold an offset that was never stored.
        domainOffset.setGateway(gateway);
        gateway.setFuelCellOffset(domainOffset);
        Realm realm = Realm.getDefaultInstance();
        RealmGateway realmGateway = new RealmGateway(gateway, appContext);
        RealmFuelCellOffset realmOffset = new RealmFuelCellOffset(gateway.getGatewayId(), domainOffset);

        try {
            realm.executeTransaction(new FuelCellOffsetTransaction(realmOffset, realmGateway));
        } catch (RuntimeException e) {
            Log.e(TAG, "An error occurred during the fuel cell offset save");
            throw new PersistenceException("An error occurred during the fuel cell offset save", e);
        } finally {
            realm.close();
        }
    }
}
