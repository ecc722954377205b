/*
 * Stores service messages for a gateway and keeps the gateway's message list free of duplicates by
 * identifier. Both add methods build a RealmGateway from the domain gateway and run
 * containsServiceMessage on its message list to decide whether the new message must be linked.
 * addOrUpdateServiceMessage rewrites a known message, while addServiceMessage skips it. Reads and
 * deletes find messages by the gateway id on each message's gateway link, and every method closes
 * the default Realm it opened.
 */
package com.bosch.de.tt.evlazo.service.data.realm.repositories;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.exception.PersistenceException;
import com.bosch.de.tt.evlazo.service.data.ServiceMessageRepository;
import com.bosch.de.tt.evlazo.service.data.realm.mappers.RealmServiceMessageMapper;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmServiceMessage;
import com.bosch.de.tt.evlazo.service.data.realm.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

public class RealmServiceMessageRepository implements ServiceMessageRepository {
    private static final String TAG = "RealmServiceMessageRepository";
    public Context appContext;

    public RealmServiceMessageRepository(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * This is a linear scan comparing identifiers with equals. For stored ids A and B and a domain
     * message with id B, it returns true on the second element. An empty list gives false, and
     * reaching a stored message with a null identifier throws.
     */
    public static boolean containsServiceMessage(RealmGateway realmGateway, ServiceMessage domainServiceMessage) {
        for (RealmServiceMessage realmServiceMessage : realmGateway.getServiceMessages()) {
            if (realmServiceMessage.getIdentifier().equals(domainServiceMessage.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addOrUpdateServiceMessage(ServiceMessage domainMessage, Gateway gateway) {
        domainMessage.setGateway(gateway);
        Realm realm = Realm.getDefaultInstance();
        RealmGateway realmGateway = new RealmGateway(gateway, appContext);
        RealmServiceMessage realmMessage = new RealmServiceMessage(domainMessage);

        try {
            realm.executeTransaction(realmTransaction -> {
                // The message is always written, so an existing message with the same primary key
                // gets the new content; only the gateway link depends on the check.
                realmTransaction.copyToRealmOrUpdate(realmMessage);
                // Skipping a known identifier keeps the gateway from listing the same message
                // twice.
                if (!containsServiceMessage(realmGateway, domainMessage)) {
                    realmGateway.getServiceMessages().add(realmMessage);
                    realmTransaction.copyToRealmOrUpdate(realmGateway);
                }
            });


        } catch (RuntimeException e) {
            Log.e(TAG, "An error occurred during the service message save");
            throw new PersistenceException("An error occurred during the service message save", e);
        } finally {
            realm.close();
        }
    }

    @Override
    public void addServiceMessage(ServiceMessage domainMessage, Gateway gateway) {
        domainMessage.setGateway(gateway);
        RealmGateway realmGateway = new RealmGateway(gateway, appContext);

        // The method returns before opening Realm, so a message with a known identifier is neither
        // stored nor updated.
        if (containsServiceMessage(realmGateway, domainMessage)) {
            return;
        }

        RealmServiceMessage realmMessage = new RealmServiceMessage(domainMessage);

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realmTransaction -> {
                // copyToRealm only adds; addOrUpdateServiceMessage is the path that updates known
                // messages.
                realmTransaction.copyToRealm(realmMessage);
                // associate RealmGateway with the new message
                realmGateway.getServiceMessages().add(realmMessage);
                realmTransaction.copyToRealmOrUpdate(realmGateway);
                // update list
                gateway.setServiceMessages(getServiceMessages(gateway));
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "An error occurred during the service message save");
            throw new PersistenceException("An error occurred during the service message save", e);
        } finally {
            realm.close();
        }
    }

    @Override
    public List<ServiceMessage> getServiceMessages(Gateway gateway) {
        Realm mRealm = Realm.getDefaultInstance();
        // The query matches on the gateway link's gatewayId, so a message without a gateway link
        // is never returned.
        RealmResults<RealmServiceMessage> serviceMessages = mRealm.where(RealmServiceMessage.class)
                .equalTo("gateway.gatewayId", gateway.getGatewayId()).findAll();

        List<ServiceMessage> list = new LinkedList<>();
        RealmServiceMessageMapper mapper = new RealmServiceMessageMapper();
        for (RealmServiceMessage realmMessage : serviceMessages) {
            ServiceMessage message = mapper.fromTo(realmMessage);
            // Each mapped message gets the caller's Gateway object, so all returned messages share
            // it.
            message.setGateway(gateway);
            list.add(message);
        }

        mRealm.close();
        return list;
    }

    @Override
    public void removeServiceMessages(Gateway gateway) {
        Realm mRealm = Realm.getDefaultInstance();

        RealmResults<RealmServiceMessage> messagesToDelete = mRealm.where(RealmServiceMessage.class)
                .equalTo("gateway.gatewayId", gateway.getGatewayId()).findAll();

        for (RealmServiceMessage realmServiceMessage : messagesToDelete) {
            RealmUtils.cascadeDelete(realmServiceMessage);
        }
        mRealm.close();

        // After removal the domain list becomes null, not empty, so callers must check for null.
        gateway.setServiceMessages(null);
    }
}
