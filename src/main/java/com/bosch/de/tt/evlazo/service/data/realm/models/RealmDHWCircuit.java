/*
 * Persistent Realm form of a domain hot-water circuit, keyed by circuit ID, holding its path,
 * name, description and converted temperature levels. The domain constructor copies the fields and
 * turns each TemperatureLevel into a RealmTemperatureLevel. A requested flag records whether a
 * level list was supplied at all. RealmGateway lists these circuits in its dhwCircuits field, and
 * the gateway backlink reads that relation in reverse.
 */
package com.bosch.de.tt.evlazo.service.data.realm.models;

import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class RealmDHWCircuit extends RealmObject {
    @PrimaryKey
    private String circuitID;
    private String path;
    private String circuitName;
    private String circuitDescription;

    /**
     * False means no level list was supplied, which is not the same as an empty one: null gives
     * false, while an empty list gives true with zero stored levels.
     */
    private boolean temperatureLevelsRequested;
    private RealmList<RealmTemperatureLevel> temperatureLevels;
    /**
     * Realm fills this backlink with every RealmGateway whose dhwCircuits list holds this object;
     * it stays null on unmanaged instances.
     */
    @LinkingObjects("dhwCircuits")
    private final RealmResults<RealmGateway> gateway = null;

    public RealmDHWCircuit() {
    }

    public RealmDHWCircuit(DHWCircuit circuit) {
        this(circuit.getCircuitID(),
             circuit.getPath(),
             circuit.getRealCircuitName(),
             circuit.getCircuitDescription(),
             circuit.getTemperatureLevels());
    }

    public RealmDHWCircuit(String circuitID,
                           String path,
                           String circuitName,
                           String circuitDescription,
                           List<TemperatureLevel> temperatureLevels) {
        this.circuitID = circuitID;
        this.path = path;
        this.circuitName = circuitName;
        this.circuitDescription = circuitDescription;
        this.temperatureLevelsRequested = (temperatureLevels != null);

        // Only a supplied list is converted, so a null input leaves temperatureLevels null rather
        // than an empty RealmList.
        if (this.temperatureLevelsRequested) {
            this.temperatureLevels = new RealmList<>();
            for (TemperatureLevel temperatureLevel : temperatureLevels) {
                this.temperatureLevels.add(new RealmTemperatureLevel(temperatureLevel));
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

    public RealmList<RealmTemperatureLevel> getTemperatureLevels() {
        return temperatureLevels;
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

    /**
     * Returns the first linked gateway, or null when unmanaged or when no gateway lists this
     * circuit.
     */
    public RealmGateway getGateway() {
        return gateway != null && !gateway.isEmpty() ? gateway.first() : null;
    }

    /**
     * Keeps the requested flag in step with the list, following the same null rule as the
     * constructor.
     */
    public void setTemperatureLevels(RealmList<RealmTemperatureLevel> temperatureLevels) {
        this.temperatureLevelsRequested = (temperatureLevels != null);
        this.temperatureLevels = temperatureLevels;
    }
}
