/*
 * Declares the contract for reading and changing an appliance's state through its gateway, in
 * terms of domain objects such as circuits, switch programs, holiday configurations, measurements
 * and tariff profiles. Almost every operation returns void and hands its result, or an error, to a
 * Callback; getTemperatureLevelValues and getTemperatureLevelValues with a MAC use a DualCallback
 * to return two lists together. Many operations come in pairs: one form takes no MAC and the other
 * names the gateway with a MAC string. Some getters add a renewCache or forceRefresh flag to
 * choose between cached and freshly fetched data. Only a few members answer directly, such as
 * isConnected, getCurrentGateway, systemType and getStoredTariffProfile.
 */
package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHW;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.PrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Interval;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.ObservedValue;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.SystemInfo;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevelValue;
import com.bosch.de.tt.evlazo.domain.model.history.History;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevelSelector;

import java.util.Date;
import java.util.List;

/**
 * Callers should not rely on a void method having finished when it returns; read its result only
 * inside the callback it was given. Every implementing class must provide each overload, so a new
 * method or parameter added here breaks every implementation until it is added there too. Requests
 * can be matched to a requestId, as getDateTime and removeFromQueue take one, and
 * getNumberOfOngoingRequests reports how many are still open. The return type decides which form a
 * caller gets, for example List<DHWCircuit> from getDHWCircuits rather than bare identifiers.
 */
public interface ResourceManagerService {
    /**
     * Gets circuits from an instance of the ems system.
     *
     * @param circuitsCallback returns circuits and an option error indicator
     */
    void getMainCircuits(Callback<List<Circuit>> circuitsCallback);

    /**
     * Gets DHW circuits from an instance of the ems system.
     *
     * @param circuitsCallback returns circuits and an option error indicator
     */
    void getDHWCircuits(Callback<List<DHWCircuit>> circuitsCallback);

    /**
     * Gets DHW circuits from an instance of the ems system.
     *
     * @param circuitsCallback returns circuits and an option error indicator
     * @param renewCache       flag if the cache needs to be reset.
     */
    void getDHWCircuits(Callback<List<DHWCircuit>> circuitsCallback, boolean renewCache);

    /**
     * Gets Heating circuits from an instance of the ems system.
     *
     * @param circuitsCallback returns circuits and an option error indicator
     */
    void getHeatingCircuits(Callback<List<HeatingCircuit>> circuitsCallback);

    /**
     * Gets Heating circuits from an instance of the ems system.
     *
     * @param circuitsCallback returns circuits and an option error indicator
     * @param renewCache       flag if the cache needs to be reset.
     */
    void getHeatingCircuits(Callback<List<HeatingCircuit>> circuitsCallback, boolean renewCache);

    /**
     * Gets Solar circuits from an instance of the ems system.
     *
     * @param circuitsCallback returns circuits and an option error indicator
     */
    void getSolarCircuits(Callback<List<SolarCircuit>> circuitsCallback);

    /**
     * Gets Solar circuits from an instance of the ems system.
     *
     * @param circuitsCallback returns circuits and an option error indicator
     * @param renewCache       flag if the cache needs to be reset.
     */
    void getSolarCircuits(Callback<List<SolarCircuit>> circuitsCallback, boolean renewCache);

    /**
     * Gets available operation modes of a certain circuit from an instance of the ems system.
     *
     * @param circuit           instance of the concrete circuit
     * @param availableModesCallback returns operation modes and an option error indicator
     */
    void getAvailableOperationModes(Circuit circuit, Callback<List<OperationModeConfig>> availableModesCallback);

    /**
     * Gets available operation modes of a certain circuit from an instance of the ems system from the given gateway MAC.
     *
     * @param gatewayMac       the MAC of the gateway
     * @param circuit           instance of the concrete circuit
     * @param availableModesCallback returns operation modes and an option error indicator
     */
    void getAvailableOperationModes(Circuit circuit, String gatewayMac, Callback<List<OperationModeConfig>> availableModesCallback);

    /**
     * Retrieves the OperationModeConfig of a circuit.
     *
     * @param gatewayMacAddress the MAC of the gateway
     * @param circuit           the requested circuit
     * @param installerCallback the callback with the result of retrieving the circuit OMC
     */
    void getOperationModeConfigForCircuit(Circuit circuit, String gatewayMacAddress, Callback<OperationModeConfig> installerCallback);

    /**
     * Gets source system(boiler) type from an instance of the ems system.
     *
     * @param systemTypeCallback returns source system(boiler) type and an option error indicator
     */
    void getSystemType(Callback<SystemType> systemTypeCallback);

    /**
     * Gets source system(boiler) type from an instance of the ems system.
     *
     * @param systemTypeCallback returns source system(boiler) type and an option error indicator
     * @param renewCache         flag if the cache needs to be reset.
     */
    void getSystemType(Callback<SystemType> systemTypeCallback, boolean renewCache);

    /**
     * Gets source system BusTYpe from an instance of the ems system.
     *
     * @param busTypeCallback returns system BusType and an option error indicator
     */
    void getSystemBusType(Callback<BusType> busTypeCallback);

    /**
     * Gets system BusType source system BusTYpe from an instance of the ems system.
     *
     * @param busTypeCallback returns system BusType and an option error indicator
     * @param renewCache         flag if the cache needs to be reset.
     */
    void getSystemBusType(Callback<BusType> busTypeCallback, boolean renewCache);

    /**
     * Change mode for a circuit from an instance of the ems system.
     *
     * @param circuit       instance of the concrete circuit
     * @param mode          mode to switch to
     * @param updateCallback callback for the result
     */
    void changeOperationModeForCircuit(Circuit circuit, String mode, Callback<Void> updateCallback);

    /**
     * Gets the operation mode of a circuit.
     *
     * @param circuit               instance of the concrete circuit
     * @param operationModeCallback returns the operation mode
     */
    void getOperationModeForCircuit(Circuit circuit, Callback<String> operationModeCallback);

    /**
     * Gets the operation mode of a circuit.
     *
     * @param circuit               instance of the concrete circuit
     * @param gatewayMacAddress     the MAC of the gateway
     * @param operationModeCallback returns the operation mode
     */
    void getOperationModeForCircuit(Circuit circuit, String gatewayMacAddress, Callback<String> operationModeCallback);

    /**
     * Returns the active switch program
     *
     * @param circuit  instance of the concrete circuit
     */
    void getActiveSwitchProgram(Circuit circuit, Callback<SwitchProgram> programCallback);

    /**
     * Returns the active program for a specific switch program.
     *
     * @param circuit       instance of the concrete circuit
     * @param omcConfig     instance of the concrete operation mode
     * @param programCallback return a program object
     */
    void getActiveSwitchProgram(Circuit circuit, OperationModeConfig omcConfig, Callback<Program> programCallback);
    /**
     * Returns the active switch program
     *
     * @param circuit           instance of the concrete circuit
     * @param omc               instance of the concrete operation mode
     * @param gatewayMacAddress the MAC of the gateway
     * @param programCallback   return the program object
     */
    void getActiveSwitchProgram(Circuit circuit, OperationModeConfig omc, String gatewayMacAddress, Callback<Program> programCallback);

    /**
     * Returns the active switch program
     *
     * @param gatewayMacAddress the MAC of the gateway
     * @param circuit           instance of the concrete circuit
     * @param programCallback   return the program object
     */
    void getActiveSwitchProgram(Circuit circuit, String gatewayMacAddress, Callback<SwitchProgram> programCallback);

    /**
     * Gets the names of the switch programs configured on a given circuit.
     *
     * @param circuit     Circuit object representing the circuit for which we want the switch program
     */
    void getSwitchProgramNames(Circuit circuit, Callback<List<String>> switchProgramNamesCallback);

    /**
     * Get the names of the switch programs configured on a given circuit.
     *
     * @param gatewayMacAddress the MAC of the gateway
     * @param circuit     Circuit object representing the circuit for which we want the switch program
     */
    void getSwitchProgramNames(Circuit circuit, String gatewayMacAddress, Callback<List<String>> switchProgramNamesCallback);

    /**
     * Get the switchpropgrams of a specific circuit
     *
     * @param circuit    the circuit
     * @param switchProgramCallback     returns switchprograms and an option error indicator
     */
    void getSwitchPrograms(Circuit circuit, Callback<List<SwitchProgram>> switchProgramCallback);

    /**
     * Get the switch program of a specific circuit
     *
     * @param gatewayMacAddress the MAC of the gateway
     * @param circuit    the circuit
     * @param switchProgramCallback     returns switchprograms and an option error indicator
     */
    void getSwitchPrograms(Circuit circuit, String gatewayMacAddress, Callback<List<SwitchProgram>> switchProgramCallback);

    /**
     * Get the operating condition for a specific circuit
     *
     * @param circuit    the circuit
     * @param gatewayMacAddress     the mac address
     * @param operatingConditionCallback     returns the operating condition and an option error indicator
     */
    void requestOperatingCondition(Circuit circuit, String gatewayMacAddress, Callback<OperatingCondition> operatingConditionCallback);

    /**
     * Get the system info from gateway
     *
     * @param gatewayServiceCallback the callback
     */
    void getSystemInfo(Callback<SystemInfo> gatewayServiceCallback);

    /**
     * Get the system info from gateway
     *
     * @param gatewayServiceCallback the callback
     * @param renewCache             if true, data will be retrieved from the orginal source (appliance or any other)
     *                               else, data will be retrieved from the cache, if available.
     */
    void getSystemInfo(Callback<SystemInfo> gatewayServiceCallback, boolean renewCache);

    /**
     * Gets the current date and time of the gateway
     */
    void getDateTime(Callback<Date> callback);

    /**
     * Gets the current date and time of the provided gateway
     */
    void getDateTime(String requestId, Callback<Date> callback);

    /**
     * Get the offset of gateway time with local time
     *
     * @param macAddress mac address of gateway
     * @param callback   returns the offset of gateway time with local time
     */
    void getOffsetOfGateWayDateTime(String macAddress, Callback<Long> callback);

    /**
     * Connects to the gateway service
     *
     * @param gatewayService   the gateway service to which the client has to connect to
     * @param forceReconnect forceReconnect
     * @param callback       the callback
     */
    void connectToGateway(Gateway gatewayService, boolean forceReconnect, Callback<Void> callback);

    /**
     * Connects to the demo gateway service
     *
     * @param ApplianceSerialNumber   the UUID of the appliance to which the client has to connect to
     * @param callback       the callback
     */
    void connectToDemoGateway(String ApplianceSerialNumber, Callback<Void> callback);

    /**
     * Disconnects from the gateway service
     *
     * @param gatewayService the gateway service from which the client has to disconnect from
     * @param callback       the callback
     */
    void disconnectFromGateway(Gateway gatewayService, Callback<Void> callback);

    /**
     * Adds or updates service message.
     *
     * @param serverMessage the server message
     */
    void addOrUpdateServiceMessage(ServiceMessage serverMessage, Gateway gatewayService);

    /**
     * Get the Service messages available for the appliance
     *
     * @param serviceMessageCallback returns the message list
     */
    void getServiceMessages(Callback<List<ServiceMessage>> serviceMessageCallback);

    /**
     * Returns the current gateway.
     */
    Gateway getCurrentGateway();

    /**
     * Adds or updates a fuel cell device if needed
     *
     * @param fuelCellOffset the fuel cell information
     */
    void addOrUpdateFuelCell(FuelCellOffset fuelCellOffset);

    /**
     * Persists a circuit.
     *
     * @param circuit circuit to save
     */
    void saveCircuit(Circuit circuit);

    /**
     * Gets the firmware version of the appliance.
     */
    void getFirmwareVersion(Callback<String> firmwareVersionCallback);

    /**
     * Gets the firmware version of the appliance.
     *
     * @param renewCache forces retrieval from appliance
     */
    void getFirmwareVersion(Callback<String> firmwareVersionCallback, boolean renewCache);

    /**
     * Validates firmware version of given busType.
     */
    boolean isAllowedFirmwareVersion(String firmwareVersion, BusType systemBusType);


    /**
     * Gets the hardware version of the appliance.
     */
    void getHardwareVersion(Callback<String> hardwareVersionCallback);

    /**
     * Validates the measurement against the given interval.
     *
     * @param providedInterval the interval to validate against
     */
    boolean validateMeasurement(Measurement measurement, Interval providedInterval);

    /**
     * Requests the history record on given path.
     */
    void requestHistoryRecord(History requestedRecord, String gatewayMac, Callback<History> historyCallback, String path);

    /**
     * Requests all valid currency from the backend.
     *
     * @param gatewaySerialNumber serial number of the gateway.
     * @param language lang which should be used to translate the currencies.
     * @param callback returns the list of currencies.
     */
    void requestCurrencies(String gatewaySerialNumber, String language, Callback<List<String>> callback);

    /**
     * RequestTariffHistoryRecord
     *
     * @param requestedRecord  the history record on given path.
     * @param callback         the callback with the requested record
     * @param gatewayMac       the MAC of the gateway
     */
    void requestTariffHistoryRecord(TariffHistory requestedRecord, Callback<TariffHistory> callback, String gatewayMac);

    /**
     * Request all known and valid countries from the backend.
     *
     * @param callback returns the list of countries.
     */
    void requestCountries(Callback<List<String>> callback);

    /**
     * Request all known and valid providers from the backend.
     *
     * @param gatewayMac the MAC of the gateway
     * @param callback returns the list of providers.
     */
    void requestProviders(String gatewayMac, Callback<List<String>> callback);

    /**
     * Request all known and valid tariffs from the backend for the selected provider and country.
     *
     * @param provider the provider selected by the user
     * @param country the country selected by the user
     * @param gatewayMac the MAC of the current connected gateway
     * @param callback returns the list of tariff names.
     */
    void requestTariffNames(String provider, String country, String gatewayMac, Callback<List<String>> callback);

    /**
     * Request a tariff configuration from the backend.
     *
     * @param provider the provider selected by the user
     * @param country the country selected by the user
     * @param currency  the currency seleted by the user
     * @param gatewayMac the MAC of the current connected gateway
     * @param callback returns the tariff profile.
     */
    void requestTariffProfile(String provider, String country, String currency, String gatewayMac, Callback<TariffProfile> callback);

    /**
     * Request a tariff configuration from the backend.
     *
     * @param providerName   the provider currently active
     * @param country        the country currently active
     * @param currency       the currency
     * @param tariffName     the name of the tariff
     * @param applianceSn    the serial number of the appliance
     * @param callback       returns the tariff profile.
     */
    void requestTariffProfile(String providerName, String country, String currency, String tariffName, String applianceSn, Callback<TariffProfile> callback);

    /**
     * Set a tariff profile on the appliance.
     *
     * @param profile The tariff profile.
     * @param callback returns an error indicator optionally.
     */
    void setTariffProfile(TariffProfile profile, Callback<Void> callback);

    /**
     * Retrieves the stored tariff profile.
     */
    TariffProfile getStoredTariffProfile();

    /**
     * Store the given tariff profile.
     *
     * @param profile the tariff profile to store
     */
    void  storeTariffProfile(TariffProfile profile);

    /**
     * Get the tariff profile object from the appliance.
     *
     * @param callback returns a tariff profile object.
     */
    void getTariffProfile(Callback<TariffProfile> callback);

    /**
     * Gets the system configuration file name.
     */
    String getSystemConfigurationFileName();

    /**
     * Returns whether the HMI800Lite is connected.
     *
     * @param isHMI800LiteConnectedCallback returns the status of the connection
     */
    void getIsHMI800LiteConnected(Callback<Boolean> isHMI800LiteConnectedCallback);

    /**
     * Returns whether TBSO is supported.
     */
    boolean isTBSOSupported();

    /**
     * Configure a device to be TBSO supported or not
     */
    void setTBSOSupported(boolean isTBSOSupport);

    /**
     * Toggle the status of TBSO
     */
    void changeTBSOState(boolean isTBSOSwitchedOn , Callback<Void> tbsoStatuschangeCallback);

    /**
     * Return true if the HMI800Lite is connected else false
     */
    boolean isHMI800LiteConnectedBySystemInfo(SystemInfo systemInformation);

    /**
     * Returns whether TBSO is configured.
     */
    boolean isTBSOConfigured();

    /**
     * Get the color status of the TBSO icon at gateway time.
     * @param tbsoTempStatusCallback the callback with the result of getting the TBSOColorStatus
     */
    void getTBSOStatusAtGatewayTime(Callback<TBSOUtils.TBSOColorStatus> tbsoTempStatusCallback);

    /**
     * Gets the specific TBSO color status at a specified time offset
     *
     * @param gatewayMacAddress the MAC of the gateway
     * @param offsetOfGateway device time offset
     * @param tbsoStatusCallback returns the tbso status
     */
    void getTBSOStatusAtTimeOffset(long offsetOfGateway, String gatewayMacAddress, Callback<TBSOUtils.TBSOColorStatus> tbsoStatusCallback);

    /**
     * Returns the tbso color status at gateway time.
     * @param macAddress the MAC of the gateway
     * @param tbsoTempStatusCallback returns the tbso color status at gateway time
     */
    void getTBSOStatusAtGatewayTime(String macAddress, Callback<TBSOUtils.TBSOColorStatus> tbsoTempStatusCallback);

    /**
     * Checks whether TBSO switch is turned on in the appliance or not
     * @param TBSOStatusCallback return the status of TBSO whether it is turned ON/OFF
     */
    void getTBSOState(Callback<String> TBSOStatusCallback);

    /**
     * Checks whether TBSO switch is turned on in the appliance or not
     * @param macAddress the MAC of the gateway
     * @param TBSOStatusCallback return the status of TBSO whether it is turned ON/OFF
     */
    void getTBSOState(String macAddress, Callback<String> TBSOStatusCallback);


    /**
     * Get the set point levels and paths for a circuit
     *
     * @param circuit    instance of the concrete circuit
     * @param forceRefresh forceRefresh
     * @param setpointLevelCallback return the list of temperature levels
     */
    void getTemperatureLevelOfCircuit(Circuit circuit, Callback<List<TemperatureLevel>> setpointLevelCallback, boolean forceRefresh);

    /**
     * Get the set point levels and paths for a circuit
     *
     * @param circuit    instance of the concrete circuit
     * @param forceRefresh forceRefresh
     * @param macAddress the MAC of the gateway
     * @param setpointLevelCallback return the list of temperature levels
     */
    void getTemperatureLevelOfCircuit(Circuit circuit, String macAddress, Callback<List<TemperatureLevel>> setpointLevelCallback, boolean forceRefresh);

    /**
     * Get the set point levels and paths for a circuit
     *
     * @param circuit    instance of the concrete circuit
     * @param setpointLevelCallback return the list of temperature levels
     */
    void getTemperatureLevelOfCircuit(Circuit circuit,  Callback<List<TemperatureLevel>> setpointLevelCallback);

    /**
     * Get the set point levels and paths for a circuit
     *
     * @param circuit    instance of the concrete circuit
     * @param macAddress the MAC of the gateway
     * @param setpointLevelCallback return the list of temperature levels
     */
    void getTemperatureLevelOfCircuit(Circuit circuit, String macAddress, Callback<List<TemperatureLevel>> setpointLevelCallback);

    /**
     * Set the TemperatureLevels of a circuit
     *
     * @param circuit    instance of the concrete circuit
     * @param setpointLevel the setpoint level to set
     * @param callback returns an error indicator optionally
     */
    void setSetpointLevel(SetpointLevel setpointLevel, Circuit circuit, Callback<Void> callback);

    /**
     *  A SetpointLevel is essentially either that of a current switch program, or that of an holiday mode switch program
     *
     * @param callback returns List(TemperatureLevel) of the retrieved values
     */
    void getTemperatureLevelValues(Circuit circuit, List<? extends TypedLevelConfig> temperatureLevelPaths,
                                          DualCallback<List<? extends SetpointLevel>, List<? extends TypedLevelConfig>> callback);

    /**
     *  A SetpointLevel is essentially either that of a current switch program, or that of an holiday mode switch program
     *
     * @param callback returns List(TemperatureLevel) of the retrieved values
     */
    void getTemperatureLevelValues(Circuit circuit, List<? extends TypedLevelConfig> temperatureLevelPaths, String macAddress,
                                   DualCallback<List<? extends SetpointLevel>, List<? extends TypedLevelConfig>> callback);

    /**
     * Get the temperature level value for the appliance/system
     *
     * @param selector                           Identifies the temperature level value
     * @param mainCircuitIds the path representing the circuit for which we want the current setpoint temperatures
     * @param currentTemperatureLevelValueCallback the callback with the result of the current setpoint temperatures
     */
    void getTemperatureLevelValueOfCircuit(Circuit circuit, TemperatureLevelSelector selector, List<String> mainCircuitIds, Callback<FloatValue> currentTemperatureLevelValueCallback);

    /**
     * Get the specific level config
     * @param switchPointLevelConfig switchPointLevelConfig
     * @param observedValueCallback returns observedValue
     */
    void getObservedValue(Circuit circuit, OperationModeConfig switchPointLevelConfig, Callback<ObservedValue> observedValueCallback);

    /**
     * Get the specific level config by MAC
     * @param switchPointLevelConfig switchPointLevelConfigt
     * @param asrMacAddress MacAddress
     * @param observedValueCallback returns observedValue
     */
    void getObservedValue(Circuit circuit, OperationModeConfig switchPointLevelConfig, String asrMacAddress, Callback<ObservedValue> observedValueCallback);
/**
 * Set the specific level config
 * @param observedValue observedValue
 * @param circuit Circuit
 * @param observedValueCallback returns success or failure
 */
    void setObservedValue(ObservedValue observedValue, Circuit circuit, Callback<Void> observedValueCallback);
/**
 * Set the switch program of a circuit
 * @param circuit Circuit
 * @param program the switch program
 * @param programCallback returns success or failure
 */
    void setSwitchProgram(Circuit circuit, SwitchProgram program, Callback<Void> programCallback);
/**
 * Get the appliance uuid
 * @param degceUuidCallback callback
 */
void getApplianceUuid(Callback<String> degceUuidCallback);

    /**
     * Get the current value of working mode
     * @param degwmCallback callback
     * @param asrMacAddress MacAddress
     */

void getWorkingMode(Callback<FloatValue> degwmCallback, String asrMacAddress);
    /**
     * Get the current operation hours.
     * @param deghCallback callback
     * @param asrMacAddress MacAddress
     */
void getOperationHours(Callback<FloatValue> deghCallback, String asrMacAddress);
    /**
     * Sets the active switch program.
     *
     * @param circuit               the circuit
     * @param asrMacAddress         the switch program to be activated
     * @param switchProgramCallback the callback with the result of the active switch program of the requested circuit
     */
void setActiveSwitchProgram(Circuit circuit,String asrMacAddress, Callback<Void> switchProgramCallback);
    /**
     * Gets the operation status.
     *
     * @param connectionStatusResource    connection id resource
     */
void getOperationStatus(Callback<String> connectionStatusResource, String asrMacAddress);
    /**
     * Get the number of startups for the appliance
     *
     * @param dehmAirCallback the callback with the result
     * @param asrMacAddress   MacAddress
     */
void getNumberOfStartups(Callback<FloatValue> dehmAirCallback, String asrMacAddress);

    /**
     * Get the cumulated generated electric power for the appliance
     *
     * @param cumulatedElectricPowerCallback the callback with the result
     * @param asrMacAddress                  MacAddress
     */
void getCumulatedGeneratedElectricPower(Callback<FloatValue> cumulatedElectricPowerCallback, String asrMacAddress);

    /**
     * Get the cumulated heat energy for the appliance
     *
     * @param currentCumulatedEnergyCallback the callback with the result
     * @param asrMacAddress                  MacAddress
     */
void getCumulatedHeatEnergy(Callback<FloatValue> currentCumulatedEnergyCallback, String asrMacAddress);

    /**
     * Get the cumulated fuel consumption for the appliance
     *
     * @param cumulatedFuelConsumptionCallback the callback with the result
     * @param asrMacAddress                    MacAddress
     */
void getCumulatedFuelConsumption(Callback<FloatValue> cumulatedFuelConsumptionCallback, String asrMacAddress);

    /**
     * Get the actual grid power consumption for the appliance
     *
     * @param currentEnergyFeedValueCallback the callback with the result
     * @param asrMacAddress                  MacAddress
     */
void getActualGridPowerConsumption(Callback<FloatValue> currentEnergyFeedValueCallback, String asrMacAddress);

    /**
     * Get the cumulated CO2 savings for the appliance
     *
     * @param currentCumulatedCO2SavingsCallback the callback with the result
     * @param asrMacAddress                      MacAddress
     */
void getCumulatedCO2Savings(Callback<FloatValue> currentCumulatedCO2SavingsCallback, String asrMacAddress);

    /**
     * Get the grid feed for the appliance
     * @param gridFeedINCallback callback of grid feed value
     * @param asrMacAddress      MacAddress
     */
void getGridFeed(Callback<FloatValue> gridFeedINCallback, String asrMacAddress);

    /**
     * Get the actual grid power feed for the appliance
     *
     * @param currentEnergyFeedValueCallback the callback with the result
     * @param asrMacAddress                  MacAddress
     */
void getActualGridPowerFeed(Callback<FloatValue> currentEnergyFeedValueCallback, String asrMacAddress);

    /**
     * Get the actual generated electric power for the appliance
     *
     * @param currentElecricPowerCallback the callback with the result
     * @param asrMacAddress               MacAddress
     */
void getActualGeneratedElectricPower(Callback<FloatValue> currentElecricPowerCallback, String asrMacAddress);

    /**
     * Creates a new EMS holiday mode configuration.
     */
    void createNewPrineNixConfiguration(String prineNixId, Callback<EMSPrineNixConfiguration> configurationCallback);

    /**
     * Creates a new EMS holiday mode configuration for the given gateway.
     */
    void createNewPrineNixConfiguration(String prineNixId, String macAddress, Callback<EMSPrineNixConfiguration> configurationCallback);

    /**
     * Deletes the CAN holiday mode of a circuit.
     */
    void deleteCANPrineNix(Circuit circuit, Callback<Void> callback);

    /**
     * Deletes an EMS2 holiday mode.
     */
    void deleteEMS2PrineNix(PrineNix prineNix, Callback<Void> callback);

    /**
     * Gets the active holiday mode configuration of a circuit.
     */
    void getActivePrineNixConfiguration(Circuit circuit, String macAddress, Callback<PrineNixConfiguration> configurationCallback);

    /**
     * Gets the active holiday mode of a circuit.
     */
    void getActivePrineNixForCircuit(Circuit circuit, Callback<PrineNix> prineNixCallback);

    /**
     * Gets the active holiday mode of a circuit for the given gateway.
     */
    void getActivePrineNixForCircuit(Circuit circuit, String macAddress, Callback<PrineNix> prineNixCallback);

    /**
     * Gets the CAN holiday mode configuration of a heating circuit.
     */
    void getCANPrineNixConfiguration(HeatingCircuit circuit, Callback<CANPrineNixConfiguration> configurationCallback);

    /**
     * Gets the CAN holiday mode configuration of a heating circuit for the given gateway.
     */
    void getCANPrineNixConfiguration(HeatingCircuit circuit, String macAddress, Callback<CANPrineNixConfiguration> configurationCallback);

    /**
     * Gets the EMS holiday mode configuration of a holiday mode.
     */
    void getEMSPrineNixConfiguration(PrineNix prineNix, Callback<EMSPrineNixConfiguration> configurationCallback);

    /**
     * Gets the EMS holiday mode configuration of a holiday mode for the given gateway.
     */
    void getEMSPrineNixConfiguration(PrineNix prineNix, String macAddress, Callback<EMSPrineNixConfiguration> configurationCallback);

    /**
     * Gets the allowed holiday mode values.
     */
    void getPrineNixAllowedValues(Callback<List<String>> allowedValuesCallback);

    /**
     * Gets the allowed holiday mode values for the given gateway.
     */
    void getPrineNixAllowedValues(String macAddress, Callback<List<String>> allowedValuesCallback);

    /**
     * Gets the scheduled holiday modes.
     */
    void getScheduledHolidayModes(Callback<List<PrineNix>> holidayModesCallback);

    /**
     * Gets the scheduled holiday modes for the given gateway.
     */
    void getScheduledHolidayModes(String macAddress, Callback<List<PrineNix>> holidayModesCallback);

    /**
     * Sets a CAN holiday mode configuration.
     */
    void setCANPrineNixConfiguration(CANPrineNixConfiguration configuration, Callback<Void> callback);

    /**
     * Sets an EMS holiday mode configuration.
     */
    void setEMSPrineNixConfiguration(EMSPrineNixConfiguration configuration, Callback<Void> callback);

    /**
     * Gets the extra DHW settings of a DHW circuit.
     */
    void getExtraDHW(DHWCircuit dhwCircuit, Callback<ExtraDHW> extraDhwCallback);

    /**
     * Gets the extra DHW settings of a DHW circuit for the given gateway.
     */
    void getExtraDHW(DHWCircuit dhwCircuit, String macAddress, Callback<ExtraDHW> extraDhwCallback);

    /**
     * Sets the extra DHW settings of a DHW circuit.
     */
    void setExtraDHW(DHWCircuit dhwCircuit, ExtraDHW extraDhw, Callback<Void> callback);

    /**
     * Gets the actual temperature of a DHW circuit.
     */
    void getActualTemperature(DHWCircuit circuit, String macAddress, Callback<Measurement> temperatureCallback);

    /**
     * Gets the chimney temperature.
     */
    void getChimneyTemperature(String macAddress, Callback<Measurement> temperatureCallback);

    /**
     * Gets the collector temperature of a solar circuit.
     */
    void getCollectorTemperature(SolarCircuit circuit, String macAddress, Callback<Measurement> temperatureCallback);

    /**
     * Gets the current room setpoint of a heating circuit.
     */
    void getCurrentRoomSetpoint(HeatingCircuit circuit, String macAddress, Callback<Measurement> temperatureCallback);

    /**
     * Gets the outdoor temperature.
     */
    void getOutdoorTemperature(String macAddress, Callback<Measurement> temperatureCallback);

    /**
     * Gets the room temperature of a heating circuit.
     */
    void getRoomTemperature(HeatingCircuit circuit, String macAddress, Callback<Measurement> temperatureCallback);

    /**
     * Gets the supply temperature of a heating circuit.
     */
    void getSupplyTemperature(HeatingCircuit circuit, String macAddress, Callback<Measurement> temperatureCallback);

    /**
     * Gets the EMMA status.
     */
    void getEmmaStatus(Callback<EmmaStatus> emmaStatusCallback, String macAddress);

    /**
     * Sets a temperature level value of a circuit.
     */
    void setTemperatureLevelValue(TemperatureLevelValue temperatureLevelValue, Circuit circuit, Callback<Void> callback);

    /**
     * Get the temperature level path for circuit.
     */
    String temperatureLevelPathForCircuit(Circuit circuit);

    /**
     * Request the system info again.
     */
    void requestSystemInfo(SystemInfoRequest requestData, Callback<SystemInfoRequest> systemInfoCallback, String gatewayMac);

    /**
     * Returns the bus type of the system.
     */
    BusType systemBusType();

    /**
     * Returns the system type.
     */
    SystemType systemType();

    /**
     * Returns whether the service is currently connected.
     */
    boolean isConnected();

    /**
     * Returns the number of requests that are on going currently
     */
    int getNumberOfOngoingRequests();

    /**
     * Removes a request from the queue.
     */
    void removeFromQueue(String requestId);
}
