/*
 * Hands out the five repositories for circuits, gateways, fuel cell offsets, service messages and
 * temperature levels, and can clear the whole store.
 */
package com.bosch.de.tt.evlazo.service.data;

public interface PersistenceStoreService {

    CircuitRepository getCircuitRepository();

    GatewayRepository getGatewayRepository();

    FuelCellOffsetRepository getFuelCellOffsetRepository();

    ServiceMessageRepository getServiceMessageRepository();

    TemperatureLevelRepository getTemperatureLevelRepository();

    void clearPersistenceStore();
}
