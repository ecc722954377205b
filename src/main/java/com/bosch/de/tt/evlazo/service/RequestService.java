package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.ObservedValue;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.SystemInfo;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.domain.model.history.History;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.evlazo.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.FloatValue;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * This service executes requests to the appliance or appliance's internet gateway.
 */
public interface RequestService {
    /**
     * Connects with the gateway provided.
     *
     * @param gateway                  the gateway
     * @param forceReconnect           forceReconnect
     * @param connectToGatewayCallback the callback with the result of the opening connection with the given gateway
     */
    void connectToGateway(Gateway gateway, boolean forceReconnect, Callback<Void> connectToGatewayCallback);

    /**
     * Gets the cumulated heat energy.
     *
     * @param getCumulatedHeatEnergyCallback the callback with the result of the cumulated heat energy
     * @param gatewayMac                     the MAC of the gateway
     */
    void getCumulatedHeatEnergy(Callback<FloatValue> getCumulatedHeatEnergyCallback, String gatewayMac);

    /**
     * Gets the cumulated CO2 savings.
     *
     * @param getCumulatedCO2SavingsCallback the callback with the result of the cumulated CO2 savings
     * @param gatewayMac                     the MAC of the gateway
     */
    void getCumulatedCO2Savings(Callback<FloatValue> getCumulatedCO2SavingsCallback, String gatewayMac);

    /**
     * Gets the cumulated fuel consumption.
     *
     * @param getCumulatedFuelConsumptionCallback the callback with the result of the cumulated fuel consumption
     * @param gatewayMac                          the MAC of the gateway
     */
    void getCumulatedFuelConsumption(Callback<FloatValue> getCumulatedFuelConsumptionCallback, String gatewayMac);

    /**
     * Gets the cumulated generated electric power.
     *
     * @param getCumulatedGeneratedElectricPowerCallback the callback with the result of the cumulated generated
     *                                                   electric power
     * @param gatewayMac                                 the MAC of the gateway
     */
    void getCumulatedGeneratedElectricPower(Callback<FloatValue> getCumulatedGeneratedElectricPowerCallback, String gatewayMac);

    /**
     * Gets the actual grid power consumption.
     *
     * @param getActualGridPowerConsumptionCallback the callback with the result of the actual grid power consumption
     * @param gatewayMac                            the MAC of the gateway
     */
    void getActualGridPowerConsumption(Callback<FloatValue> getActualGridPowerConsumptionCallback, String gatewayMac);

    /**
     * Gets the grid feed.
     *
     * @param getGridFeedCallback the callback with the result of the grid feed
     * @param gatewayMac          the MAC of the gateway
     */
    void getGridFeed(Callback<FloatValue> getGridFeedCallback, String gatewayMac);

    /**
     * Gets the actual grid power feed.
     *
     * @param getActualGridPowerFeedCallback the callback with the result of the actual grid power feed
     * @param gatewayMac                     the MAC of the gateway
     */
    void getActualGridPowerFeed(Callback<FloatValue> getActualGridPowerFeedCallback, String gatewayMac);

    /**
     * Gets the number of startups.
     *
     * @param getNumberOfStartupsCallback the callback with the result of the number of startups
     * @param gatewayMac                  the MAC of the gateway
     */
    void getNumberOfStartups(Callback<FloatValue> getNumberOfStartupsCallback, String gatewayMac);

    /**
     * Gets the actual generated electric power.
     *
     * @param getActualGeneratedElectricPowerCallback the callback with the result of the actual generated
     *                                                electric power
     * @param gatewayMac                              the MAC of the gateway
     */
    void getActualGeneratedElectricPower(Callback<FloatValue> getActualGeneratedElectricPowerCallback, String gatewayMac);

    /**
     * Gets the working mode.
     *
     * @param getWorkingModeCallback the callback with the result of getting the working mode
     * @param gatewayMac             the MAC of the gateway
     */
    void getWorkingMode(Callback<FloatValue> getWorkingModeCallback, String gatewayMac);

    /**
     * Gets the operation hours.
     *
     * @param getOperationHoursCallback the callback with the result of getting the operation hours
     * @param gatewayMac                the MAC of the gateway
     */
    void getOperationHours(Callback<FloatValue> getOperationHoursCallback, String gatewayMac);

    /**
     * Requests the history record on given path.
     *
     * @param requestedRecord the history record on given path.
     * @param gatewayMac      the MAC of the gateway
     * @param historyCallback the callback with the requested record
     * @param path            the path for requested record
     */
    void requestHistoryRecord(History requestedRecord, String gatewayMac, Callback<History> historyCallback, String path);

    /**
     * Gets the operation status.
     *
     * @param operationStatusCallback the callback for the operation status resource
     * @param gatewayMac              the MAC of the gateway
     */
    void getOperationStatus(Callback<String> operationStatusCallback, String gatewayMac);

    /**
     * Gets the active PrineNix for a circuit.
     *
     * @param circuit                   the circuit for which we want to know the active holiday mode
     * @param gatewayMac                the MAC of the gateway
     * @param activePrineNixCallback the callback with the result of active PrineNix for the requested circuit
     */
    void getActivePrineNixForCircuit(Circuit circuit, String gatewayMac, Callback<String> activePrineNixCallback);

    /**
     * Gets the start end date of the PrineNix.
     *
     * @param prineNixId        the ID of PrineNix for which we want to know the start end date
     * @param gatewayMac           the MAC of the gateway
     * @param startEndDateCallback the callback with the result of the start end date for the requested PrineNix
     */
    void getStartEndDate(String prineNixId, String gatewayMac, Callback<String> startEndDateCallback);

    /**
     * Gets the supported PrineNix IDs.
     *
     * @param gatewayMac             the MAC of the gateway
     * @param prineNixIdsCallback the callback with the result of the list of the supported PrineNix IDs
     */
    void getHolidayModes(String gatewayMac, Callback<List<String>> prineNixIdsCallback);

    /**
     * Deletes a PrineNix on appliance.
     *
     * @param prineNix               the PrineNix to delete
     * @param deletePrineNixCallback the callback with the result of the deletion of the requested PrineNix
     */
    void deletePrineNix(PrineNix prineNix, Callback<Void> deletePrineNixCallback);

    /**
     * Registers the connection callback.
     *
     * @param gateway            the gateway
     * @param requestID          the requestID
     * @param connectionCallback the callback for the connection state
     */
    void connectToGateway(Gateway gateway, String requestID,
                          Callback<Void> connectionCallback);

    /**
     * Get the EMS System type.
     *
     * @param systemTypeCallback the callback with the result of getting the ems system type
     */
    void getSystemType(Callback<SystemType> systemTypeCallback);

    /**
     * Changes the operation mode of a DHW circuit.
     */
    void changeOperationModeForDHW(String circuitPath, String operationMode, Callback<Void> changeOperationModeCallback);

    /**
     * Changes the operation mode of a heating circuit.
     */
    void changeOperationModeForHC(String circuitPath, String operationMode, Callback<Void> changeOperationModeCallback);

    /**
     * Disconnects from the gateway.
     *
     * @param gatewayService the gateway
     * @param callback       the callback for disconnect
     */
    void disconnectFromGateway(Gateway gatewayService, Callback<Void> callback);

    /**
     * Get the DHW circuits from appliance.
     * Check the returned {@link Callback} for the result
     *
     * @param callback the callback for the result of getting DHW circuits
     */
    void getDHWCircuits(Callback<List<String>> callback);

    /**
     * Get the heating circuits from appliance.
     * Check the returned {@link Callback} for the result
     *
     * @param callback the callback for the result of getting heating circuits
     */
    void getHeatingCircuits(Callback<List<String>> callback);

    /**
     * Get the solar circuits from appliance.
     * Check the returned {@link Callback} for the result
     *
     * @param callback the callback for the result of getting solar circuits
     */
    void getSolarCircuits(Callback<List<String>> callback);

    /**
     * Get the system info from gateway.
     * Check the returned {@link Callback} for the result
     *
     * @param callback the callback for the result of getting the system info
     */
    void getSystemInfo(Callback<SystemInfo> callback);

    /**
     * Get the temperature level values for the appliance.
     *
     * @param circuit                       the circuit for which we want the setpoint temperatures
     * @param gatewayMac                    the MAC of the gateway
     * @param temperatureLevelValueCallback the callback with the result of the setpoint temperatures
     */
    void getTemperatureLevelValueOfCircuit(Circuit circuit, String gatewayMac, Callback<FloatValue> temperatureLevelValueCallback);
    /**
     * Get the temperature level path for circuit.
     */
    String temperatureLevelPathForCircuit(Circuit circuit);

    /**
     * Gets the switch point settings on a given circuit.
     *
     * @param circuit                the circuit for which we want the switch program
     * @param gatewayMac             the MAC of the gateway
     * @param switchProgramsCallback the callback with the paths of the switch points or any of its levels
     */
    void getSwitchPrograms(Circuit circuit, String gatewayMac, Callback<Set<Path>> switchProgramsCallback);

    /**
     * Find the temperature levels of a given circuit.
     *
     * @param circuit                           the circuit for which we want the levels
     * @param gatewayMac                        the MAC of the gateway
     * @param temperatureLevelOfCircuitCallback the callback with the paths of the temperature levels
     */
    void getTemperatureLevelOfCircuit(Circuit circuit, String gatewayMac, Callback<Set<Path>> temperatureLevelOfCircuitCallback);

    /**
    * Extract the temperature level of the given one from the currently active switchpoint.
    *
    * @param circuit                        the requested circuit
    * @param temperatureLevelConfig         defines the requested paths to temperature path
    * @param gatewayMac                     the MAC of the gateway
    * @param temperatureLevelValueCallback  the callback with the requested temperature level
    */
    void getTemperatureLevelValue(Circuit circuit, TypedLevelConfig temperatureLevelConfig, String gatewayMac, Callback<Measurement> temperatureLevelValueCallback);

    /**
    * Extract the activated temperature level of the given one from the currently active switchpoint.
    *
    * @param circuit                 the requested circuit
    * @param switchPointLevelConfig  defines the requested paths to temperature paths
    * @param gatewayMac              the MAC of the gateway
    * @param activatedTemperatureLevelCallback the callback with the activated temperature level and the available levels
    */
    void getActivatedTemperatureLevel(Circuit circuit, SwitchPointLevelConfig switchPointLevelConfig, String gatewayMac, DualCallback<String, List<String>> activatedTemperatureLevelCallback);

    /**
     * Sets the activated temperature level of a circuit.
     *
     * @param temperatureLevel                  the temperature level to activate
     * @param circuit                           the circuit
     * @param switchPointLevelConfig            defines the requested paths to temperature paths
     * @param activatedTemperatureLevelCallback the callback for the result
     */
    void setActivatedTemperatureLevel(String temperatureLevel, Circuit circuit, SwitchPointLevelConfig switchPointLevelConfig, Callback<Void> activatedTemperatureLevelCallback);

    /**
     * Get the active switch program of a circuit.
     * Check the returned {@link Callback} for the result
     *
     * @param circuit               the circuit
     * @param gatewayMac            the MAC of the gateway
     * @param switchProgramCallback the callback for the result
     */
    void getActiveSwitchProgram(Circuit circuit, String gatewayMac, Callback<String> switchProgramCallback);

    /**
     * Activates a new switch program.
     * Check the returned {@link Callback} for the result
     *
     * @param circuit  the circuit to activate the switch program on
     * @param selectedProgramId  identifier for the switch point to be activated
     * @param switchProgramCallback the callback for the result
     */
    void setActiveSwitchProgram(Circuit circuit, String selectedProgramId, Callback<Void> switchProgramCallback);

    /**
     * Gets the switch program.
     *
     * @param circuit the circuit for which we want the switch program
     * @param gatewayMac the MAC of the gateway
     * @param similarEntries the switch program must similar to.
     * @param programFullPath the full path to the requested program
     * @param switchProgramCallback the callback with the SwitchProgram
     */
    void getSwitchProgram(Circuit circuit, String gatewayMac, List<? extends SetpointLevel> similarEntries, String programFullPath, Callback<SwitchProgram> switchProgramCallback);

    /**
     * Gets the names of the switch programs configured on a given circuit.
     *
     * @param circuit    the circuit for which we want the switch program
     * @param gatewayMac the MAC of the gateway
     */
    void getSwitchProgramNames(Circuit circuit, String gatewayMac, Callback<List<String>> switchProgramNamesCallback);

    /**
     * Get the BusType of the system.
     *
     * @param busTypeCallback the callback with the result of getting the BusType
     */
    void getSystemBusType(Callback<BusType> busTypeCallback);

    /**
     * Set the SetpointTemperatureLevels of a circuit
     */
    void setTemperatureLevelValue(Measurement measurement, Circuit circuit, TypedLevelConfig temperatureLevelConfig, Callback<Void> setSetpointLevelCallback);

    /**
     * Set the Tariff profile id of the appliance
     */
    void setTariffProfileID(String tariffProfileId, Callback<Void> tariffProfileIdCallback);

    /**
     *  Get TBSO status of the appliance
     */
    void getTBSOState(String gatewayMac, Callback<String> tbsoStateCallback);

    /**
     * Set TBSO status of the appliance
     */
    void changeTBSOEnabledState(boolean isEnabled, Callback<Void> tbsoStateChangeCallback);

    /**
     * Get Tariff profile id of the appliance
     */
    void getTariffProfileID(String gatewayMac, Callback<String> tariffProfileIdCallback);

    /**
     * Request the application serial number from the ICOM.
     */
    void getApplianceUuid(Callback<String> applianceUuidCallback);

    /**
     * Get the system type of the appliance.
     */
    void getApplianceSystemType(Callback<SystemType> systemTypeCallback);

    /**
     * Request the system info again.
     */
    void requestSystemInfo(SystemInfoRequest requestData, Callback<SystemInfoRequest> systemInfoCallback, String gatewayMac);

    /**
     * Get the actual temperature of the given circuit
     *
     * @param circuit
     *            contains the id of the circuit
     * @param gatewayMac
     *            the MAC of the gateway
     */

    void getActualTemperature(DHWCircuit circuit, String gatewayMac, Callback<Measurement> dhwTempCallback);

    /**
     * Get the current room setpoint
     *
     * @param circuit
     *            contains the id of the circuit
     * @param gatewayMac
     *            the MAC of the gateway
     */

    void getCurrentRoomSetpoint(HeatingCircuit circuit, String gatewayMac, Callback<Measurement> currentRoomSetpointCallback);

    /**
     * Get the outdoor temperature
     *
     * @param gatewayMac
     *            the MAC of the gateway
     */

    void getOutdoorTemperature(String gatewayMac, Callback<Measurement> outdoorTemperatureCallback);

    /**
     * Get the room temperature
     *
     * @param circuit
     *            contains the id of the circuit
     * @param gatewayMac
     *            the MAC of the gateway
     */

    void getRoomTemperature(HeatingCircuit circuit, String gatewayMac, Callback<Measurement> temperatureCallback);

    /**
     * Get the supply temperature
     *
     * @param circuit
     *            contains the id of the circuit
     * @param gatewayMac
     *            the MAC of the gateway
     */

    void getSupplyTemperature(HeatingCircuit circuit, String gatewayMac, Callback<Measurement> temperatureCallback);

    /**
     * Get the collector temperature
     *
     * @param circuit
     *            contains the id of the circuit
     * @param gatewayMac
     *            the MAC of the gateway
     */

    void getCollectorTemperature(SolarCircuit circuit, String gatewayMac, Callback<Measurement> temperatureCallback);

    /**
     * Get the chimney temperature
     *
     * @param gatewayMac
     *            the MAC of the gateway
     */
    void getChimneyTemperature(String gatewayMac, Callback<Measurement> chimneyTemperatureCallback);

    /**
     * Get an observed value of a circuit
     *
     * @param circuit the circuit
     * @param stateObservedValueId the id of the observed value
     * @param gatewayMac the MAC of the gateway
     */

    void getObservedValue(Circuit circuit, String stateObservedValueId, String gatewayMac, Callback<Measurement> observedValueIdCallback);

    /**
     * Set an observed value of a circuit
     *
     * @param observedValue the observed value to set
     * @param circuit the circuit
     */
    void setObservedValue(ObservedValue observedValue, Circuit circuit, Callback<Void> setObservedValueCallback);

    /**
     * Sets a switch program on a circuit
     *
     * @param circuit the circuit to set the program on
     * @param switchProgram  the switch program to be set
     */
    void setSwitchProgram(Circuit circuit, SwitchProgram switchProgram, Callback<Void> setSwitchProgramCallback);

    /**
     * Set holiday mode start end date.
     */
    void setPrineNixStartEndDate(PrineNix prineNix, String startEndDate, Callback<Void> setPrineNixStartEndDateCallback);

    /**
     * Get operation mode for DHW circuit.
     */
    void getOperationModeForDHW(String circuitId, String requestId, Callback<String> operationModeForDHWCallback);

    /**
     * Set circuits assigned to holiday mode
     */
    void setPrineNixCircuitsAssignedTo(PrineNix prineNix, List<String> circuitIds, Callback<Void> setPrineNixCallback);

    /**
     * Get circuits assigned to holiday mode
     */
    void getCircuitsAssignedTo(PrineNix prineNix, String gatewayMac, Callback<List<String>> circuitIdsCallback);

    /**
     * Get available operation modes for a circuit.
     */
    void getAvailableOperationModes(Circuit circuit, String operationModeID, Callback<List<String>> availableOperationModesCallback);

    /**
     * Get operation mode for heating circuit.
     */
    void getOperationModeForHC(String operationModeForHC, String requestId, Callback<String> operationModeForHCCallback);

    /*
     * Change holiday mode operation type.
     */
    void setPrineNixHCMode(PrineNix prineNix, EMSPrineNixHCMode mode, Callback<Void> changeEmsPrineNixCirtcuitsCallback);

    /**
     * Get holiday mode operation type.
     */
    void getHCModeForPrineNix(PrineNix prineNix, String gatewayMac, Callback<EMSPrineNixHCMode> emsPrineNixCirtcuitsCallback);

    /*
     * Change holiday mode operation type.
     */
    void setPrineNixDHWMode(PrineNix prineNix, EMSPrineNixDHWMode mode, Callback<Void> changeEmsPrineNixDhwCallback);

    /**
     * Get holiday mode operation type.
     */
    void getDHWModeForPrineNix(PrineNix prineNix, String gatewayMac, Callback<EMSPrineNixDHWMode> emsPrineNixDhwCallback);

    /**
     * Set holiday mode activated fix temperature.
     */
    void setPrineNixFixTemperature(PrineNix prineNix, Measurement fixTemperature, Callback<Void> setPrineNixFixTemperatureCallback);

    /**
     * Get holiday mode activated fix temperature.
     */
    void getFixTemperatureForPrineNix(PrineNix prineNix, String gatewayMac, Callback<Measurement> fixTemperatureCallback);

    /**
     * Get EMS holiday mode allowed modes for DHW
     */
    void getDHWModeAllowedValues(Callback<List<EMSPrineNixDHWMode>> modesCallback);

    /**
     * Set the extra DHW activity status on/off
     */
    void setExtraDHWActivationStatus(DHWCircuit dhwCircuit, ExtraDHWActivationStatus extraDhwActivationStatus, Callback<Void> extraDhwActivationStatusCallback);

    /**
     * Get the extra DHW activity status
     */
     void getExtraDHWActivationStatus(DHWCircuit dhwCircuit, String gatewayMac, Callback<ExtraDHWActivationStatus> operationModeForDHWCallback);

    /**
     *  Get the extra DHW stop temperature
     */
     void getExtraDHWStopTemperature(DHWCircuit dhwCircuit, String gatewayMac, Callback<Measurement> temperatureCallback);

    /**
     * Set the extra DHW time
     */
    void setExtraDHWTime(DHWCircuit dhwCircuit, Measurement extraDhwTime, Callback<Void> extraDhwActivationStatusCallback);

    /**
     *  Get the extra DHW time
     */
    void getExtraDHWTime(DHWCircuit dhwCircuit, String gatewayMac, Callback<Measurement> temperatureCallback);

    /**
     * Get the system type of the heating source.
     */
    void getHeatingSourceSystemType(Callback<SystemType> systemTypeCallback);

    /**
     * Get the operating condition of a circuit.
     */
    void getOperatingCondition(Circuit circuit, String gatewayMac, Callback<String> operatingConditionCallback);

    /**
     * Set the start end date of the CAN holiday mode.
     */
    void setCANPrineNixStartEndDate(String canPrineNixStartEndDate, Circuit circuit, Callback<Void> canPrineNixStartEndDateCallback);

    /**
     * Set the activation of the CAN holiday mode.
     */
    void setCANPrineNixActivated(CANPrineNixConfiguration.CANPrineNixActivated canPrineNixActivated, Circuit circuit, Callback<Void> canPrineNixActivatedCallback);

    /**
     * Get the start end date of the CAN holiday mode.
     */
    void getCANPrineNixStartEndDate(HeatingCircuit circuit, String gatewayMac, Callback<String> canPrineNixStartEndDateCallback);

    /**
     * Get the activation of the CAN holiday mode.
     */
    void getCANPrineNixActivated(HeatingCircuit circuit, String gatewayMac, Callback<String> canPrineNixActivatedCallback);

    /**
     * Returns the current gateway.
     */
    Gateway getCurrentGateway();

    /**
    * Get the service messages.
    */
    void getServiceMessages(Callback<List<ServiceMessage>> gatewayCallback);

    /**
     * Gets the EMMA status.
     */
    void getEmmaStatus(Callback<EmmaStatus> emmaStatusCallback);

    /**
     * Gets the firmware version of the appliance.
     */
    void getFirmwareVersion(Callback<String> firmwareVersionCallback);

    /**
     * Gets the hardware version of the appliance.
     */
    void getHardwareVersion(Callback<String> hardwareVersionCallback);

    /**
     * Returns whether the service is currently connected.
     */
    boolean isConnected();

    /**
     * Gets the current date and time of externally provided gateway
     */
    void getDateTime(String requestId, Callback<Date> callback);

    /**
    * Returns the number of requests that are on going currently
    */
    int getNumberOfOngoingRequests();

    /**
     * Removes a request from the queue.
     */
    void removeFromQueue(String requestId);

}
