/*
 * Builds a domain SolarCircuit from the stored path, name and description only. The gateway is
 * left null for RealmGatewayMapper to fill in.
 */
package com.bosch.de.tt.evlazo.service.data.realm.mappers;

import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.service.data.Mapper;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmSolarCircuit;

public class RealmSolarCircuitMapper implements Mapper<SolarCircuit, RealmSolarCircuit> {

    /**
     * Constructor
     */
    public RealmSolarCircuitMapper() {
    }

    @Override
    public SolarCircuit fromTo(RealmSolarCircuit realmSolarCircuit) {
        // Unlike the heating and DHW mappers, this mapper maps no temperature levels.
        return new SolarCircuit(null, realmSolarCircuit.getPath(),
                realmSolarCircuit.getCircuitName(), realmSolarCircuit.getCircuitDescription());
    }
}
