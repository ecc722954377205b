/*
 * Supplies demo repositories and creates all five lazily, so none exist until a repository is
 * first requested. Every getter calls ensureInitialized first. That call builds the five together
 * and then sets the initialized flag, so each getter returns the repository from the current set,
 * and any objects already handed out stay with their holders.
 */
package com.bosch.de.tt.evlazo.service.data.demo;

import com.bosch.de.tt.evlazo.service.data.CircuitRepository;
import com.bosch.de.tt.evlazo.service.data.FuelCellOffsetRepository;
import com.bosch.de.tt.evlazo.service.data.GatewayRepository;
import com.bosch.de.tt.evlazo.service.data.PersistenceStoreService;
import com.bosch.de.tt.evlazo.service.data.ServiceMessageRepository;
import com.bosch.de.tt.evlazo.service.data.TemperatureLevelRepository;
import com.bosch.de.tt.evlazo.service.data.demo.repositories.DemoCircuitRepository;
import com.bosch.de.tt.evlazo.service.data.demo.repositories.DemoFuelCellOffsetRepository;
import com.bosch.de.tt.evlazo.service.data.demo.repositories.DemoGatewayRepository;
import com.bosch.de.tt.evlazo.service.data.demo.repositories.DemoServiceMessageRepository;
import com.bosch.de.tt.evlazo.service.data.demo.repositories.DemoTemperatureLevelRepository;

public class DemoPersistenceStoreService implements PersistenceStoreService {

    /**
     * False until ensureInitialized runs, and false again after clearPersistenceStore; while it is
     * false, the repository fields hold either null or the instances from before the clear.
     */
    public boolean initialized;
    public DemoGatewayRepository gatewayRepository;
    public DemoTemperatureLevelRepository temperatureLevelRepository;
    public DemoCircuitRepository circuitRepository;
    public DemoFuelCellOffsetRepository fuelCellOffsetRepository;
    public DemoServiceMessageRepository serviceMessageRepository;

    /**
     * The flag is set only after all five assignments, so a constructor that throws leaves
     * initialized false, and the next getter call rebuilds the whole set from the start.
     */
    public final void ensureInitialized() {
        if (!initialized) {
            gatewayRepository = new DemoGatewayRepository();
            temperatureLevelRepository = new DemoTemperatureLevelRepository();
            circuitRepository = new DemoCircuitRepository();
            fuelCellOffsetRepository = new DemoFuelCellOffsetRepository();
            serviceMessageRepository = new DemoServiceMessageRepository();
            initialized = true;
        }
    }

    @Override
    public CircuitRepository getCircuitRepository() {
        ensureInitialized();
        return circuitRepository;
    }

    @Override
    public GatewayRepository getGatewayRepository() {
        ensureInitialized();
        return gatewayRepository;
    }

    @Override
    public TemperatureLevelRepository getTemperatureLevelRepository() {
        ensureInitialized();
        return temperatureLevelRepository;
    }

    /**
     * The repositories are not nulled here; the next getter call goes through ensureInitialized,
     * which replaces every one of them with a fresh instance.
     */
    @Override
    public void clearPersistenceStore() {
        initialized = false;
    }

    @Override
    public FuelCellOffsetRepository getFuelCellOffsetRepository() {
        ensureInitialized();
        return fuelCellOffsetRepository;
    }

    @Override
    public ServiceMessageRepository getServiceMessageRepository() {
        ensureInitialized();
        return serviceMessageRepository;
    }
}
