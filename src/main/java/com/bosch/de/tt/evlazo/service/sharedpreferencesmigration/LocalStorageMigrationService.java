/*
 * One-time move of four JSON values from the "EvlaZoPrefs" shared preferences into the persistence
 * store: login data becomes gateways, circuit names are copied onto each gateway's circuits, and
 * fuel cell offsets and service messages are attached per gateway. Every map is keyed by gateway
 * id. The login step runs first so that the later steps, which look gateways up, can see them.
 * Each key is removed once its step has run. The login data and service message keys are removed
 * even when they were missing or empty. The circuit name and fuel cell offset keys are removed
 * only after a non-empty value has been processed.
 */
package com.bosch.de.tt.evlazo.service.sharedpreferencesmigration;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.mvc.info.InfoServiceMessage;
import com.bosch.de.tt.evlazo.service.MigrationService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.data.PersistenceStoreService;
import com.bosch.tt.icomdata.block.CircuitDescription;
import com.bosch.tt.icomdata.block.LoginData;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class LocalStorageMigrationService implements MigrationService {
    private static final String KEY_PERFORMANCE_LOGINDATA = "logindata";
    private static final String KEY_PERFORMANCE_CIRCUITNAMES = "circuitnames";
    private static final String KEY_PERFORMANCE_FUELCELLOFFSET = "fuelcelloffset";
    private static final String KEY_PERFORMANCE_SERVICEMESSAGES = "servicemessages";

    public SharedPreferences preferences;
    public PersistenceStoreService persistenceStore;

    public LocalStorageMigrationService(Context context, PersistenceStoreService persistenceStore) {
        // MODE_PRIVATE limits the file to this app.
        this.preferences = context.getSharedPreferences("EvlaZoPrefs", Context.MODE_PRIVATE);
        context.getApplicationContext();
        this.persistenceStore = persistenceStore;
    }

    @Override
    public void startMigration() {
        // LoginData -> Gateway
        String loginDataJson = preferences.getString(KEY_PERFORMANCE_LOGINDATA, null);
        // A missing or empty value skips the step, and the key is still removed afterwards.
        if (loginDataJson != null && !loginDataJson.isEmpty()) {
            Gson jsonMapper = new Gson();
            // The anonymous TypeToken subclass keeps the generic map type, so Gson builds
            // LoginData values instead of generic maps.
            Map<String, LoginData> loginData = jsonMapper.fromJson(loginDataJson, new TypeToken<Map<String, LoginData>>() { }.getType());
            for (Map.Entry<String, LoginData> entry : loginData.entrySet()) {
                LoginData value = entry.getValue();
                Gateway gateway = persistenceStore.getGatewayRepository().getGateway(entry.getKey());
                // A gateway that is already stored keeps its other fields; only its
                // remember-password flag is taken from the login data.
                if (gateway != null) {
                    gateway.setRememberPassword(entry.getValue().isRememberMe());
                } else {
                    // Otherwise a new gateway is built from the login data's gateway id, gateway
                    // password, name, user password and remember-me flag.
                    gateway = new Gateway(value.getGatewayID(), null, "", null, value.getGatewayPassword(), value.getGatewayName(), value.getUserPassword(), value.isRememberMe(), false);
                }
                persistenceStore.getGatewayRepository().saveGateway(gateway);
            }
        }
        removePreference(KEY_PERFORMANCE_LOGINDATA);
        // The gateway list is read only after the login step has saved its gateways; it comes from
        // the administration service, while the later steps read the gateway repository.
        List<Gateway> gateways = ServiceFactory.getInstance().getAdministrationService().getAllGateway();

        // circuitnames -> Gateway -> Circuit
        String circuitNamesJson = preferences.getString(KEY_PERFORMANCE_CIRCUITNAMES, null);
        if (circuitNamesJson != null && !circuitNamesJson.isEmpty()) {
            Gson jsonMapper = new Gson();
            Type nestedMap =  new TypeToken<Map<String, Map<String, CircuitDescription>>>() { }.getType();
            Map<String, Map<String, CircuitDescription>> nestedMapMap = jsonMapper.fromJson(circuitNamesJson,  nestedMap);
            for (Gateway gateway : gateways) {
                // The outer map is keyed by gateway id and the inner map by circuit path; gateways
                // or circuits with no entry are left unchanged.
                Map<String, CircuitDescription> circuitDescriptionMap = nestedMapMap.get(gateway.getGatewayId());
                if (circuitDescriptionMap != null) {
                    List<Circuit> circuits = gateway.getCircuits();
                    for (Circuit circuit : circuits) {
                        CircuitDescription publicData = circuitDescriptionMap.get(circuit.getPath());
                        if (publicData != null) {
                            circuit.setCircuitName(publicData.getCircuitName());
                            circuit.setCircuitDescription(publicData.getCircuitDescription());
                            // Each circuit that received a name and description is saved on its
                            // own through the resource manager.
                            ServiceFactory.getInstance().getResourceManagerService().saveCircuit(circuit);
                        }
                    }
                }
            }
            removePreference(KEY_PERFORMANCE_CIRCUITNAMES);
        }

        // fuelcelloffset -> Gateway -> FuelCellOffset
        String fuelCellOffsetJson = preferences.getString(KEY_PERFORMANCE_FUELCELLOFFSET, null);
        if (fuelCellOffsetJson != null && !fuelCellOffsetJson.isEmpty()) {
            Gson jsonMapper = new Gson();
            Type fuelCellOffsetTypeToken = new TypeToken<Map<String, FuelCellOffset>>() { }.getType();
            Map<String, FuelCellOffset> fuelCellOffsetMap = jsonMapper.fromJson(fuelCellOffsetJson, fuelCellOffsetTypeToken);
            List<Gateway> allGateways = persistenceStore.getGatewayRepository().getAllGateway();
            for (Gateway gateway : allGateways) {
                // At most one offset per gateway is stored, added or updated through the fuel cell
                // offset repository.
                FuelCellOffset fuelCellOffset = fuelCellOffsetMap.get(gateway.getGatewayId());
                if (fuelCellOffset != null) {
                    persistenceStore.getFuelCellOffsetRepository().addOrUpdateFuelCellOffset(fuelCellOffset, gateway);
                }
            }
            removePreference(KEY_PERFORMANCE_FUELCELLOFFSET);
        }

        // servicemessages -> Gateway -> ServiceMessageList
        String serviceMessageJson = preferences.getString(KEY_PERFORMANCE_SERVICEMESSAGES, null);
        if (serviceMessageJson != null && !serviceMessageJson.isEmpty()) {
            Gson jsonMapper = new Gson();
            Type nestedMap =  new TypeToken<Map<String, List<InfoServiceMessage>>>() { }.getType();
            Map<String, List<InfoServiceMessage>> serviceMessageMap = jsonMapper.fromJson(serviceMessageJson, nestedMap);
            List<Gateway> allGateways = persistenceStore.getGatewayRepository().getAllGateway();
            for (Gateway gateway : allGateways) {
                List<InfoServiceMessage> infoServiceMessages = serviceMessageMap.get(gateway.getGatewayId());
                if (infoServiceMessages != null && !infoServiceMessages.isEmpty()) {
                    for(InfoServiceMessage infoServiceMessage : infoServiceMessages) {
                        // Each stored message is rebuilt as a ServiceMessage linked to the
                        // gateway, keeping its code, text and status.
                        ServiceMessage serviceMessage = new ServiceMessage(gateway,infoServiceMessage.getCode(), infoServiceMessage.getText(), infoServiceMessage.getStatus());
                        persistenceStore.getServiceMessageRepository().addServiceMessage(serviceMessage, gateway);
                    }
                }
            }
        }
        // This sits outside the if, so the key is cleared even when there was nothing to migrate.
        removePreference(KEY_PERFORMANCE_SERVICEMESSAGES);
    }

    public final void removePreference(String key) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().remove(key).apply();
    }
}
