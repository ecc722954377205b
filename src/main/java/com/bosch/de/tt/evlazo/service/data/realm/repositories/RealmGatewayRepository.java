/*
 * Reads, writes and deletes gateways in the default Realm, mapping stored RealmGateway objects to
 * domain Gateway objects with RealmGatewayMapper. Each method opens its own Realm instance and
 * closes it in finally. Reads map their results before closing, since Realm objects can't be read
 * after their instance closes. Only insert and save wrap runtime failures in PersistenceException;
 * delete and the reads let them pass as thrown.
 */
package com.bosch.de.tt.evlazo.service.data.realm.repositories;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.exception.PersistenceException;
import com.bosch.de.tt.evlazo.service.data.GatewayRepository;
import com.bosch.de.tt.evlazo.service.data.realm.mappers.RealmGatewayMapper;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.evlazo.service.data.realm.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

public class RealmGatewayRepository implements GatewayRepository {

    private static final String TAG = "RealmGatewayRepository";

    /**
     * The mapper is built from the context as passed and converts stored gateways for both read
     * methods.
     */
    public RealmGatewayMapper gatewayMapper;
    public Context appContext;

    public RealmGatewayRepository(Context context) {
        gatewayMapper = new RealmGatewayMapper(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public void deleteGateway(Gateway gateway) {
        // This instance is closed only after the cascade delete, so the gateway it returns stays
        // readable while that runs.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmGateway gatewayToDelete = realm.where(RealmGateway.class)
                    .equalTo("gatewayId", gateway.getGatewayId()).findFirst();
            // When no gateway has that id, nothing is deleted and no error is raised.
            if (gatewayToDelete != null) {
                RealmUtils.cascadeDelete(gatewayToDelete);
            }
        } finally {
            realm.close();
        }
    }

    @Override
    public List<Gateway> getAllGateway() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmGateway> result = realm.where(RealmGateway.class).findAll();

            // An empty Realm gives an empty list, not null.
            List<Gateway> heatingGateWays = new LinkedList<>();
            for (RealmGateway rgw : result) {
                heatingGateWays.add(gatewayMapper.fromTo(rgw));
            }

            return heatingGateWays;
        } finally {
            realm.close();
        }
    }

    @Override
    public Gateway getGateway(String gwId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmGateway realmGateway = realm.where(RealmGateway.class)
                    .equalTo("gatewayId", gwId).findFirst();
            // When no gateway has that id, findFirst returns null and that null goes to the mapper
            // as is.
            return gatewayMapper.fromTo(realmGateway);
        } finally {
            realm.close();
        }
    }

    @Override
    public void insertGateway(final Gateway gateway) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // When RealmGateway has a primary key, copyToRealm rejects a second gateway with the
            // same key, and that error reaches the caller as PersistenceException.
            realm.executeTransaction(realmInsert -> realmInsert.copyToRealm(new RealmGateway(gateway, appContext)));
        } catch (RuntimeException e) {
            Log.e(TAG, "An error occurred during the gateway insert", e);
            throw new PersistenceException("An error occurred during the gateway insert", e);
        } finally {
            realm.close();
        }
    }

    @Override
    public void saveGateway(final Gateway gateway) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyToRealmOrUpdate replaces a stored gateway with the same primary key instead of
            // failing, so this call suits repeated saves of one gateway.
            realm.executeTransaction(realmInsert -> realmInsert.copyToRealmOrUpdate(new RealmGateway(gateway, appContext)));
        } catch (RuntimeException e) {
            Log.e(TAG, "An error occurred during the gateway save");
            throw new PersistenceException("An error occurred during the gateway save", e);
        } finally {
            realm.close();
        }
    }
}
