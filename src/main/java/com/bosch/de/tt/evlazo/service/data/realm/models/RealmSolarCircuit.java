/*
 * Persists a solar circuit as a Realm object keyed by its circuit ID, copying path, name and
 * description from the domain SolarCircuit. It holds no temperature levels, and its owning gateway
 * is derived by Realm from RealmGateway's solarCircuits list.
 */
package com.bosch.de.tt.evlazo.service.data.realm.models;

import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class RealmSolarCircuit extends RealmObject {
    @PrimaryKey
    private String circuitID;
    private String path;
    private String circuitName;
    private String circuitDescription;
    @LinkingObjects("solarCircuits")
    private RealmResults<RealmGateway> gateway;

    public RealmSolarCircuit() {
        gateway = null;
    }

    public RealmSolarCircuit(SolarCircuit solarCircuit) {
        gateway = null;
        this.circuitID = solarCircuit.getCircuitID();
        this.path = solarCircuit.getPath();
        this.circuitName = solarCircuit.getRealCircuitName();
        this.circuitDescription = solarCircuit.getCircuitDescription();
    }

    public String getCircuitDescription() {
        return circuitDescription;
    }

    public String getCircuitID() {
        return circuitID;
    }

    public String getCircuitName() {
        return circuitName;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the first gateway that links to this circuit, or null when the backlink is null on
     * an unmanaged object or when no gateway lists this circuit.
     */
    public RealmGateway getGateway() {
        if (gateway != null && !gateway.isEmpty()) {
            return gateway.first();
        }
        return null;
    }

    public void setCircuitID(String circuitID) {
        this.circuitID = circuitID;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
