/*
 * Declares how lists of heating, DHW and solar circuits are attached to a Gateway and how a single
 * Circuit is saved; PersistenceStoreService hands out an instance.
 */
package com.bosch.de.tt.evlazo.service.data;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;

import java.util.List;

public interface CircuitRepository extends Repository {

    void addHeatingCircuitsToGateway(List<HeatingCircuit> heatingCircuits, Gateway gateway);

    void addDHWCircuitsToGateway(List<DHWCircuit> dhwCircuits, Gateway gateway);

    void addSolarCircuitsToGateway(List<SolarCircuit> solarCircuits, Gateway gateway);

    void saveCircuit(Circuit circuit);
}
