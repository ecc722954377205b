/*
 * Demo temperature level storage that passes the given list to the circuit's setter, replacing
 * whatever levels it held, including with null or an empty list.
 */
package com.bosch.de.tt.evlazo.service.data.demo.repositories;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.service.data.TemperatureLevelRepository;

import java.util.List;

public class DemoTemperatureLevelRepository implements TemperatureLevelRepository {

    @Override
    public void addTemperatureLevels(List<TemperatureLevel> temperatureLevels, Circuit circuit) {
        circuit.setTemperatureLevels(temperatureLevels);
    }

}
