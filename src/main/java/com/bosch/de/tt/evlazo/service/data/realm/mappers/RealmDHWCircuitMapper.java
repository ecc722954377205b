package com.bosch.de.tt.evlazo.service.data.realm.mappers;

import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.service.data.Mapper;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmTemperatureLevel;

import java.util.LinkedList;
import java.util.List;

/**
 * Maps a stored DHW circuit to its domain model.
 */
public class RealmDHWCircuitMapper implements Mapper<DHWCircuit, RealmDHWCircuit> {

    public RealmTemperatureLevelMapper temperatureLevelMapper;

    /**
     * Constructor
     */
    public RealmDHWCircuitMapper() {
        temperatureLevelMapper = new RealmTemperatureLevelMapper();
    }

    @Override
    public DHWCircuit fromTo(RealmDHWCircuit realmDHWCircuit) {

        // The first argument, the gateway, is null here; RealmGatewayMapper sets it after mapping.
        DHWCircuit domainDHWCircuit = new DHWCircuit(
                null,
                realmDHWCircuit.getPath(),
                realmDHWCircuit.getCircuitName(),
                realmDHWCircuit.getCircuitDescription());

        // When levels were never requested, this list is not attached. The circuit keeps whatever
        // the constructor set, so callers can tell "not fetched" apart from "fetched but empty".
        List<TemperatureLevel> temperatureLevelList = new LinkedList<>();

        // it is possible that the operation listing the temperature list of the RealmDHWCircuit,
        // was never called, so we check the boolean in order to detect it. This will allow to
        // detect if it fetched or we don't have the data
        if (realmDHWCircuit.isTemperatureLevelsRequested()) {
            for (RealmTemperatureLevel realmTemperatureLevel : realmDHWCircuit
                    .getTemperatureLevels()) {
                TemperatureLevel domainTemperatureLevel = temperatureLevelMapper
                        .fromTo(realmTemperatureLevel);
                // Each level gets a back-link to this circuit, so the two objects refer to each
                // other.
                domainTemperatureLevel.addDhwCircuit(domainDHWCircuit);
                temperatureLevelList.add(domainTemperatureLevel);
            }

            domainDHWCircuit.setTemperatureLevels(temperatureLevelList);
        }

        return domainDHWCircuit;
    }
}
