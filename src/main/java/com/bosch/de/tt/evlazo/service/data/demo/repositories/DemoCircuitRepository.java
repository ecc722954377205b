/*
 * Demo circuit storage that writes straight onto the given Gateway. Each add method passes the
 * list to the gateway's matching setter, replacing whatever list of that circuit kind it held; an
 * empty or null list is passed on unchanged. saveCircuit does nothing.
 */
package com.bosch.de.tt.evlazo.service.data.demo.repositories;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.service.data.CircuitRepository;

import java.util.List;

public class DemoCircuitRepository implements CircuitRepository {
    @Override
    public void addHeatingCircuitsToGateway(List<HeatingCircuit> heatingCircuits, Gateway gateway) {
        gateway.setHeatingCircuits(heatingCircuits);
    }

    @Override
    public void addDHWCircuitsToGateway(List<DHWCircuit> dhwCircuits, Gateway gateway) {
        gateway.setDhwCircuits(dhwCircuits);
    }

    @Override
    public void addSolarCircuitsToGateway(List<SolarCircuit> solarCircuits, Gateway gateway) {
        gateway.setSolarCircuits(solarCircuits);
    }

    @Override
    public void saveCircuit(Circuit circuit) {
        // in Demo mode circuits are directly assigned by reference
    }
}
