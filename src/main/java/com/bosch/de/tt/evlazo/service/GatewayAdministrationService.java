package com.bosch.de.tt.evlazo.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.comprovider.adapter.CommunicationAdapter;
import com.bosch.de.tt.evlazo.service.comprovider.adapter.IComDataCommunicationAdapter;
import com.bosch.de.tt.evlazo.service.data.PersistenceStoreService;
import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps one communication adapter per gateway, and each adapter connects the first time it is
 * used. Gateway data is stored through the persistence store.
 */
public class GatewayAdministrationService implements AdministrationService {
    @NonNull
    public Context context;

    @NonNull
    public PersistenceStoreService persistenceStoreService;

    @NonNull
    public HashMap adapterCache;

    /**
     * Instantiates a new gateway administration service.
     * @param context the context of the mobile device
     * @param persistenceStoreService the database
     */
    public GatewayAdministrationService(@NonNull Context context, @NonNull PersistenceStoreService persistenceStoreService) {
        // The application context is held so that a longer-lived cached adapter does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
        adapterCache = new HashMap();
        this.persistenceStoreService = persistenceStoreService;
    }

    /**
     * Establish a connection to a gateway.
     * @param gateway the gateway
     * @return the communication adapter connected to the gateway
     */
    public final synchronized CommunicationAdapter getAdapter(@NonNull Gateway gateway) {
        // Synchronized so that two callers cannot each create and connect an adapter for the same
        // gateway.
        CommunicationAdapter adapter;
        // Lookups depend on how Gateway implements equals and hashCode. Copies of a gateway may or
        // may not map to the same adapter.
        adapter = (CommunicationAdapter)this.adapterCache.get(gateway);
        if(adapter == null) {
            adapter = new IComDataCommunicationAdapter(this.context);
            adapter.connectToGateway(gateway, false, null);
            this.adapterCache.put(gateway, adapter);
        }

        return adapter;
    }

    /**
     * Initialize personal password for gateway.
     * @param gateway the gateway
     * @param password the new personal password
     * @param callback triggers the UI related tasks
     */
    @Override
    public void initializePersonalPassword(@NonNull final Gateway gateway, @NonNull final String password, @NonNull final Callback<Gateway> callback) {
        // Prefers the stored record so that saved fields are kept, and falls back to the argument
        // if no record is stored.
        Gateway tmpGateway = persistenceStoreService.getGatewayRepository().getGateway(gateway.getGatewayId());
        if (tmpGateway == null) {
            tmpGateway = gateway;
        }

        // Connects through a copy with the personal password cleared. The stored record is only
        // updated once the device accepts the request.
        final Gateway copyGateway = new Gateway(tmpGateway);
        copyGateway.setPersonalPassword("");
        setGatewayPassword(copyGateway, password, callback);
    }

    /**
     * Change personal password for gateway.
     * @param gateway the gateway
     * @param password the new personal password
     * @param callback triggers the UI related tasks
     */
    @Override
    public void changePersonalPassword(@NonNull final Gateway gateway, @NonNull final String password, @NonNull final Callback<Gateway> callback) {
        Gateway tmpGateway = persistenceStoreService.getGatewayRepository().getGateway(gateway.getGatewayId());
        if (tmpGateway == null) {
            tmpGateway = gateway;
        }

        // Unlike initialization, this keeps the current personal password on the connection.
        setGatewayPassword(tmpGateway, password, callback);
    }

    /**
     * Sends the password to the device. Only after success is it stored on the gateway and saved,
     * and the callback gets either the error or the saved gateway.
     */
    public final void setGatewayPassword(@NonNull final Gateway gateway, @NonNull final String password, @NonNull final Callback<Gateway> callback) {
        CommunicationAdapter adapter = getAdapter(gateway);
        try {
            StringValueTemplate template = new StringValueTemplate();
            template.setValue(password);

            adapter.putRequest("/gateway/userpassword", new StringValue(template), new Callback<Void>() {
                @Override
                public void onResult(com.bosch.de.tt.evlazo.callback.Error err, Void result) {
                    if (err != null) {
                        callback.onResult(err, null);
                        return;
                    }

                    gateway.setPersonalPassword(password);

                    persistenceStoreService.getGatewayRepository().saveGateway(gateway);

                    callback.onResult(null, gateway);
                }
            });
        } catch (SemanticException e) {
            // The callback still receives an error if the request value cannot be built, so the
            // caller always gets an answer.
            callback.onResult(new com.bosch.de.tt.evlazo.callback.Error("Semantic error: " + e.getMessage()), null);
        }
    }

    /**
     * Reset gateway.
     * @param gateway the gateway
     */
    @Override
    public void resetGateway(final @NonNull Gateway gateway) {
        // Rebuilds the gateway with only its id and credentials, leaving the other fields null and
        // the final flag false. It then replaces the stored record through a delete followed by a
        // save.
        Gateway copyGateway = new Gateway(gateway.getGatewayId(), null
                , null
                , null
                , gateway.getGatewayPassword(), gateway.getPersonalLoginName(), gateway.getPersonalPassword()
                , gateway.isRememberPassword(), false);
        deleteGateway(copyGateway);

        saveGateway(copyGateway);
    }

    /**
     * Validate credentials of a gateway
     * @param gateway the gateway
     * @param mergeSystemId the flag if two gateways should be merged
     * @param callback triggers the UI related tasks
     */
    @Override
    public void validateCredentials(@NonNull final Gateway gateway, final boolean mergeSystemId, @NonNull final DualCallback<String, Boolean> callback) {
        // A successful firmware read means the credentials work, and the version is passed on. Any
        // error other than a 403 goes straight to the callback.
        getAdapter(gateway).getRequest("/gateway/versionFirmware", String.class, new Callback<String>() {
            @Override
            public void onResult(com.bosch.de.tt.evlazo.callback.Error err, final String firmwareVersion) {
                if (err == null) {
                    callback.onResult(null, firmwareVersion, false);
                } else {
                    if (err instanceof ApiError) {
                        ApiError apiError = (ApiError) err;
                        // On 403, tries again without the personal password by requesting the
                        // uuid.
                        if (apiError.getCode() == HTTPStatusCodes.HTTP_FORBIDDEN) {
                            final Gateway copyGateway = new Gateway(gateway);
                            copyGateway.setPersonalPassword("");
                            getAdapter(copyGateway).getRequest("/gateway/uuid", String.class, new AdministrationResultCallback(callback, err));
                        } else {
                            callback.onResult(err, null, false);
                        }
                    } else {
                        callback.onResult(err, null, false);
                    }
                }
            }
        });
    }

    /**
     * Insert gateway into database.
     * @param gateway the gateway
     */
    public void insertGateway(Gateway gateway) {
        this.persistenceStoreService.getGatewayRepository().insertGateway(gateway);
    }

    /**
     * Save gateway into database.
     * @param gateway the gateway
     */
    public void saveGateway(Gateway gateway) {
        this.persistenceStoreService.getGatewayRepository().saveGateway(gateway);
    }

    /**
     * Delete gateway from database.
     * @param gateway the gateway
     */
    public void deleteGateway(Gateway gateway) {
        this.persistenceStoreService.getGatewayRepository().deleteGateway(gateway);
    }

    /**
     * Fetch all gateway from database.
     * @return a list of all gateway
     */
    public List<Gateway> getAllGateway() {
        return this.persistenceStoreService.getGatewayRepository().getAllGateway();
    }

    /**
     * Fetch gateway with specific id from database.
     * @param gatewayId the gateway id
     * @return a a gateway
     */
    public Gateway getGateway(String gatewayId) {
        return this.persistenceStoreService.getGatewayRepository().getGateway(gatewayId);
    }

    /**
     * Delete all data from database.
     */
    public void clearPersistenceStore() {
        this.persistenceStoreService.clearPersistenceStore();
    }
}
