/*
 * Stores one temperature level under its name as the primary key, so one row can be shared by
 * every circuit that lists it. Both backlink fields are computed by Realm from fields named
 * temperatureLevels, one on RealmHeatingCircuit and one on RealmDHWCircuit.
 */
package com.bosch.de.tt.evlazo.service.data.realm.models;

import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class RealmTemperatureLevel extends RealmObject {
    @PrimaryKey
    private String value;
    @LinkingObjects("temperatureLevels")
    private RealmResults<RealmHeatingCircuit> heatingCircuits;
    @LinkingObjects("temperatureLevels")
    private RealmResults<RealmDHWCircuit> dhwCircuits;

    public RealmTemperatureLevel() {
        heatingCircuits = null;
        dhwCircuits = null;
    }

    public RealmTemperatureLevel(TemperatureLevel temperatureLevel) {
        heatingCircuits = null;
        dhwCircuits = null;
        // The domain level's name becomes the primary key.
        setValue(temperatureLevel.getName());
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public RealmResults<RealmHeatingCircuit> getHeatingCircuits() {
        return heatingCircuits;
    }

    public RealmResults<RealmDHWCircuit> getDhwCircuits() {
        return dhwCircuits;
    }
}
