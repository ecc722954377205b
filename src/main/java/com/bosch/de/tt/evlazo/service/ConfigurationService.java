/*
 * Contract for the configuration loaded for a system type, bus type and guest flag. It covers
 * per-circuit operation modes and levels, correction factors for day, week and month history, a
 * cumulative flag and a time precision.
 */
package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import java.util.List;

public interface ConfigurationService {

    void loadConfiguration(SystemType systemType, BusType busType, boolean guest);

    void clearConfiguration();

    OperationModeConfig getAutoOperationModeForCircuit(final Circuit circuit);

    OperationModeConfig getDummyOperationModeForCircuit(final Circuit circuit);

    OperationModeConfig getManualOperationModeForCircuit(final Circuit circuit);

    float getDayCorrectionFactor();

    float getMonthCorrectionFactor();

    float getWeekCorrectionFactor();

    boolean isCumulative();

    List<TypedLevelConfig> getSupportedLevels(Circuit circuit);

    /**
     * Overload that also takes an operation mode config, so the levels returned can depend on the
     * mode as well as the circuit.
     */
    List<TypedLevelConfig> getSupportedLevels(Circuit circuit, OperationModeConfig modeConfig);

    List<OperationModeConfig> getSupportedOperationModes(final Circuit circuit);

    List<OperationModeConfig> getOperationModes(final Circuit circuit);

    /**
     * Looks up one mode of the given circuit by its name.
     */
    OperationModeConfig getOperationMode(final Circuit circuit, String operationModeName);

    int getTimePrecision();
}
