/*
 * Declares one operation that attaches a list of TemperatureLevel values to a Circuit.
 */
package com.bosch.de.tt.evlazo.service.data;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;

import java.util.List;

public interface TemperatureLevelRepository extends Repository {

    void addTemperatureLevels(List<TemperatureLevel> temperatureLevels, Circuit circuit);

}
