package com.bosch.de.tt.evlazo.service.data.realm.mappers;

import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.service.data.Mapper;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmHeatingCircuit;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmTemperatureLevel;

import java.util.LinkedList;
import java.util.List;

/**
 * Maps a stored heating circuit to its domain model. It has the same structure as
 * RealmDHWCircuitMapper.
 */
public class RealmHeatingCircuitMapper implements Mapper<HeatingCircuit, RealmHeatingCircuit> {

    public RealmTemperatureLevelMapper temperatureLevelMapper;

    /**
     * Constructor
     */
    public RealmHeatingCircuitMapper() {
        temperatureLevelMapper = new RealmTemperatureLevelMapper();
    }

    @Override
    public HeatingCircuit fromTo(RealmHeatingCircuit realmHeatingCircuit) {

        // The gateway is passed as null; RealmGatewayMapper sets it afterwards.
        HeatingCircuit domainHeatingCircuit = new HeatingCircuit(
                null,
                realmHeatingCircuit.getPath(),
                realmHeatingCircuit.getCircuitName(),
                realmHeatingCircuit.getCircuitDescription());

        // The list is attached only when levels were requested. Otherwise the circuit keeps its
        // constructor default, which keeps "not fetched" apart from "fetched but empty".
        List<TemperatureLevel> temperatureLevelList = new LinkedList<>();

        // it is possible that the operation listing the temperature list of the RealmHeatingCircuit,
        // was never called, so we check the boolean in order to detect it. This will allow to
        // detect if it fetched or we don't have the data
        if (realmHeatingCircuit.isTemperatureLevelsRequested()) {
            for (RealmTemperatureLevel realmTemperatureLevel : realmHeatingCircuit
                    .getTemperatureLevels()) {
                TemperatureLevel domainTemperatureLevel = temperatureLevelMapper
                        .fromTo(realmTemperatureLevel);
                // Each level gets a back-link to this heating circuit.
                domainTemperatureLevel.addHeatingCircuit(domainHeatingCircuit);
                temperatureLevelList.add(domainTemperatureLevel);
            }

            domainHeatingCircuit.setTemperatureLevels(temperatureLevelList);
        }

        return domainHeatingCircuit;
    }
}
