/*
 * Persists a heating circuit as a Realm object keyed by its circuit ID, copying path, name,
 * description and, when present, its temperature levels from the domain HeatingCircuit. The
 * temperatureLevelsRequested flag records whether a level list was supplied, so a circuit whose
 * levels were never given can be told apart from one holding a list. The owning gateway is not
 * stored here but resolved by Realm as a backlink from RealmGateway's heatingCircuits list.
 */
package com.bosch.de.tt.evlazo.service.data.realm.models;

import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class RealmHeatingCircuit extends RealmObject {
    @PrimaryKey
    private String circuitID;
    private String path;
    private String circuitName;
    private String circuitDescription;
    private boolean temperatureLevelsRequested;
    /**
     * Backlink computed by Realm from RealmGateway.heatingCircuits; it is filled only on managed
     * objects and stays null on instances built by these constructors.
     */
    @LinkingObjects("heatingCircuits")
    private RealmResults<RealmGateway> gateway;
    private RealmList<RealmTemperatureLevel> temperatureLevels;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public RealmHeatingCircuit() {
        gateway = null;
        temperatureLevels = null;
    }

    /**
     * Delegates to the field constructor, so a null level list on the domain object leaves levels
     * unrequested and null.
     */
    public RealmHeatingCircuit(HeatingCircuit heatingCircuit) {
        this(heatingCircuit.getCircuitID(),
                heatingCircuit.getPath(),
                heatingCircuit.getRealCircuitName(),
                heatingCircuit.getCircuitDescription(),
                heatingCircuit.getTemperatureLevels());
    }

    public RealmHeatingCircuit(
            String circuitID,
            String path,
            String circuitName,
            String circuitDescription,
            List<TemperatureLevel> temperatureLevels) {
        gateway = null;
        this.temperatureLevels = null;
        this.circuitID = circuitID;
        this.path = path;
        this.circuitName = circuitName;
        this.circuitDescription = circuitDescription;
        // A non-null list marks levels as requested even when it is empty: an empty list gives
        // true with an empty RealmList, while null gives false and temperatureLevels stays null.
        this.temperatureLevelsRequested = temperatureLevels != null;
        if (isTemperatureLevelsRequested()) {
            this.temperatureLevels = new RealmList<>();
            for (TemperatureLevel temperatureLevel : temperatureLevels) {
                // Each level becomes a RealmTemperatureLevel keyed by its name, so two levels with
                // the same name cannot be stored as separate rows.
                RealmTemperatureLevel realmTemperatureLevel  = new RealmTemperatureLevel(temperatureLevel);
                getTemperatureLevels().add(realmTemperatureLevel);
            }
        }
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

    public RealmResults<RealmGateway> getGateway() {
        if (gateway != null) {
            return gateway;
        }
        return null;
    }

    public RealmList<RealmTemperatureLevel> getTemperatureLevels() {
        return temperatureLevels;
    }

    public void setTemperatureLevels(RealmList<RealmTemperatureLevel> temperatureLevels) {
        // Unlike the constructor, an empty list here clears the flag; the argument must not be
        // null because size() is read before the assignment.
        temperatureLevelsRequested = temperatureLevels.size() > 0;
        this.temperatureLevels = temperatureLevels;
    }

    public boolean isTemperatureLevelsRequested() {
        return temperatureLevelsRequested;
    }

    public void setCircuitID(String circuitID) {
        this.circuitID = circuitID;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
