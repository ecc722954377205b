/*
 * Holds the gateway resource paths as string constants, grouped by heating, hot-water and solar
 * circuits, heat sources, system and gateway. Constants containing %s are templates whose slots
 * must be filled in order before use, while the others are complete as written. Several values
 * come in pairs for the CAN and EMS bus types. Some paths name a single instance directly instead
 * of taking a placeholder.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

public class ComProviderPaths {

    /**
     * Unlike %s, %@ is not a conversion that String.format accepts, so this marker cannot be
     * filled the way the other templates are.
     */
    public static final String PARAM_TEMPLATE = "%@";

    /**
     * Paths without %s, like this one, address one node and are used exactly as written.
     */
    public static final String PATH_ACTUAL_GENERATED_ELECTRIC_POWER = "/heatSources/actualGeneratedElPower";

    public static final String PATH_ACTUAL_GRID_POWER_CONSUMPTION = "/system/actualGridPowerConsumption";

    public static final String PATH_ACTUAL_GRID_POWER_FEED = "/system/actualGridPowerFeed";

    public static final String PATH_ACTUAL_MODULATION = "/heatSources/actualModulation";

    public static final String PATH_ACTUAL_SUPPLY_TEMPERATURE = "/heatSources/actualSupplyTemperature";

    /**
     * One %s for the hot-water circuit id: formatting with "x" yields "/dhwCircuits/x/actualTemp".
     */
    public static final String PATH_ACTUAL_TEMPERATURE = "/dhwCircuits/%s/actualTemp";

    public static final String PATH_APPLIANCE_SYSTEM_TYPE = "/system/appliance/type";

    public static final String PATH_CAN_COMPRESSOR = "/systemStates/compressor";

    /**
     * Holds the same string as PATH_HC_ACTIVE_HOLIDAY_MODE, so both constants address the same
     * node.
     */
    public static final String PATH_CAN_HOLIDAY_MODE_ACTIVATED = "/heatingCircuits/%s/prineNix/activated";

    public static final String PATH_CAN_HOLIDAY_MODE_START_END_DATE = "/heatingCircuits/%s/prineNix/startStop";

    /**
     * CAN outdoor sensor path; PATH_EMS_OUTDOOR_TEMPERATURE is the EMS counterpart under a
     * different sensor node.
     */
    public static final String PATH_CAN_OUTDOOR_TEMPERATURE = "/system/sensors/outdoorTemperatures/t1";

    /**
     * The CAN variant reads the circuit's supply setpoint, while PATH_EMS_SUPPLY_TEMPERATURE reads
     * the actual supply temperature.
     */
    public static final String PATH_CAN_SUPPLY_TEMPERATURE = "/heatingCircuits/%s/supplyTemperatureSetpoint";

    public static final String PATH_CHIMNEY_TEMPERATURE = "/heatSources/chimneyTemperature";

    public static final String PATH_CO2_SAVINGS = "/heatSources/cumulatedCO2SavingSecondBurner";

    public static final String PATH_COLLECTOR_DHW_TANK_TEMPERATURE = "/solarCircuits/%s/dhwTankTemperature";

    public static final String PATH_COLLECTOR_PUMP_MODULATION = "/solarCircuits/%s/pumpModulation";

    public static final String PATH_COLLECTOR_TEMPERATURE = "/solarCircuits/%s/collectorTemperature";

    public static final String PATH_CUMULATED_FUEL_CONSUMPTION = "/heatSources/cumulatedFuelConsumptionSecondBurner";

    public static final String PATH_CUMULATED_GENERATED_POWER = "/heatSources/cumulatedGeneratedElPower";

    public static final String PATH_CUMULATED_GRID_ENERGY_CONSUMPTION = "/system/cumulatedGridEnergyConsumption";

    public static final String PATH_CUMULATED_HEAT_ENERGY = "/heatSources/cumulatedHeatEnergySecondBurner";

    public static final String PATH_CURRENT_ROOM_SETPOINT = "/heatingCircuits/%s/currentRoomSetpoint";

    public static final String PATH_DHW_ACTIVE_HOLIDAY_MODE = "/dhwCircuits/%s/prineNix/activated";

    public static final String PATH_DHW_CIRCUITS = "/dhwCircuits";

    /**
     * The plain and _CAN variants of active program, program list, single program and temperature
     * levels name different sub-nodes of the same hot-water circuit.
     */
    public static final String PATH_DHW_CIRCUIT_ACTIVE_PROGRAM = "/dhwCircuits/%s/activeSwitchProgram";

    public static final String PATH_DHW_CIRCUIT_ACTIVE_PROGRAM_CAN = "/dhwCircuits/%s/activeDhwTimeProgram";

    /**
     * Two %s slots, circuit id then program id: formatting with "c" and "p" gives
     * "/dhwCircuits/c/switchPrograms/p".
     */
    public static final String PATH_DHW_CIRCUIT_SWITCH_PROGRAM = "/dhwCircuits/%s/switchPrograms/%s";

    public static final String PATH_DHW_CIRCUIT_SWITCH_PROGRAMS = "/dhwCircuits/%s/switchPrograms";

    public static final String PATH_DHW_CIRCUIT_SWITCH_PROGRAMS_CAN = "/dhwCircuits/%s/dhwTimePrograms";

    public static final String PATH_DHW_CIRCUIT_SWITCH_PROGRAM_CAN = "/dhwCircuits/%s/dhwTimePrograms/%s";

    public static final String PATH_DHW_CIRCUIT_TEMP_LEVEL = "/dhwCircuits/%s/temperatureLevels";

    public static final String PATH_DHW_CIRCUIT_TEMP_LEVEL_CAN = "/dhwCircuits/%s/dhwSpLevels";

    public static final String PATH_EMS_OUTDOOR_TEMPERATURE = "/system/sensors/temperatures/outdoor_t1";

    public static final String PATH_EMS_SUPPLY_TEMPERATURE = "/heatingCircuits/%s/actualSupplyTemperature";

    /**
     * The CAN extra hot-water paths sit under an extraDhw node, while the EMS2 ones below read
     * flat circuit nodes such as charge and chargeDuration.
     */
    public static final String PATH_EXTRA_DHW_CAN_ACTIVATION_STATUS = "/dhwCircuits/%s/extraDhw/activationStatus";

    public static final String PATH_EXTRA_DHW_CAN_STOP_TEMP = "/dhwCircuits/%s/extraDhw/stopTemp";

    public static final String PATH_EXTRA_DHW_CAN_TIME = "/dhwCircuits/%s/extraDhw/time";

    public static final String PATH_EXTRA_DHW_EMS2_ACTIVATION_STATUS = "/dhwCircuits/%s/charge";

    public static final String PATH_EXTRA_DHW_EMS2_CURRENT_SETPOINT = "/dhwCircuits/%s/currentSetpoint";

    public static final String PATH_EXTRA_DHW_EMS2_STOP_TEMP = "/dhwCircuits/%s/singleChargeSetpoint";

    public static final String PATH_EXTRA_DHW_EMS2_TIME = "/dhwCircuits/%s/chargeDuration";

    public static final String PATH_FIRMWARE_VERSION = "/gateway/versionFirmware";

    public static final String PATH_FUEL_CELL_OPERATION_HOURS = "/heatSources/workingTime/secondBurner";

    public static final String PATH_FUEL_CELL_OPERATION_MODE = "/heatSources/fuelCell/operationMode";

    public static final String PATH_GRID_ENERGY_FEED = "/system/cumulatedGridEnergyFeed";

    public static final String PATH_GATEWAY_DATE_TIME = "/gateway/DateTime";

    public static final String PATH_HARDWARE_VERSION = "/gateway/versionHardware";

    public static final String PATH_HC_ACTIVE_HOLIDAY_MODE = "/heatingCircuits/%s/prineNix/activated";

    /**
     * Root of the heating-circuit paths; each per-circuit template in this class starts with this
     * prefix followed by a %s slot.
     */
    public static final String PATH_HEATING_CIRCUITS = "/heatingCircuits";

    public static final String PATH_HEATING_CIRCUIT_ACTIVE_PROGRAM = "/heatingCircuits/%s/activeSwitchProgram";

    public static final String PATH_HEATING_CIRCUIT_SWITCH_PROGRAM = "/heatingCircuits/%s/switchPrograms/%s";

    public static final String PATH_HEATING_CIRCUIT_SWITCH_PROGRAMS = "/heatingCircuits/%s/switchPrograms";

    public static final String PATH_HEATING_CIRCUIT_TEMP_LEVEL = "/heatingCircuits/%s/temperatureLevels";

    /**
     * Names heat source hs1 directly, whereas PATH_SYSTEM_TYPE reads the type of the heat-source
     * node as a whole.
     */
    public static final String PATH_HEATING_SOURCE_SYSTEM_TYPE = "/heatSources/hs1/type";

    public static final String PATH_NOTIFICATIONS = "/notifications";

    public static final String PATH_NUMBER_OF_STARTUPS = "/heatSources/numberOfStartsSecondBurner";

    public static final String PATH_PUMP_MODULATION = "/heatingCircuits/%s/pumpModulation";

    public static final String PATH_RETURN_TEMPERATURE = "/heatSources/returnTemperature";

    public static final String PATH_ROOM_TEMPERATURE = "/heatingCircuits/%s/roomtemperature";

    public static final String PATH_SOLAR_CIRCUITS = "/solarCircuits";

    public static final String PATH_SOLAR_CIRCUIT_TEMP_LEVEL = "/solarCircuits/%s/temperatureLevels";

    public static final String PATH_SYSTEM_BUS_TYPE = "/system/bus";

    public static final String PATH_SYSTEM_HOLIDAY_MODES = "/system/holidayModes";

    /**
     * Names holiday mode hm1 directly, unlike the holiday-mode templates below that take the mode
     * id through one %s.
     */
    public static final String PATH_SYSTEM_HOLIDAY_MODES_ALLOWED_DHW_VALUES = "/system/holidayModes/hm1/dhwMode";

    public static final String PATH_SYSTEM_HOLIDAY_MODES_ASSIGNED_TO = "/system/holidayModes/%s/assignedTo";

    public static final String PATH_SYSTEM_HOLIDAY_MODES_DELETE = "/system/holidayModes/%s/delete";

    public static final String PATH_SYSTEM_HOLIDAY_MODES_DHW_MODE = "/system/holidayModes/%s/dhwMode";

    public static final String PATH_SYSTEM_HOLIDAY_MODES_FIX_TEMP = "/system/holidayModes/%s/fixTemperature";

    public static final String PATH_SYSTEM_HOLIDAY_MODES_HC_MODE = "/system/holidayModes/%s/hcMode";

    public static final String PATH_SYSTEM_HOLIDAY_MODES_START_END_DATE = "/system/holidayModes/%s/startStop";

    public static final String PATH_SYSTEM_INFO_TYPE = "/system/info";

    public static final String PATH_SYSTEM_PRESSURE = "/heatSources/systemPressure";

    public static final String PATH_SYSTEM_STATES_SUMMARY_ALARM = "/systemStates/summaryAlarm";

    public static final String PATH_SYSTEM_TYPE = "/heatSources/type";

    public static final String PATH_USER_PASSWORD = "/gateway/userpassword";

    public static final String PATH_UUID = "/gateway/uuid";

    public static final String TBSO_ENABLE_PATH = "/application/tbso/enable";

    /**
     * No slash follows "/recordings", so the argument must start with one: formatting with
     * "/dhwCircuits/x" gives "/recordings/dhwCircuits/x/actualTemp".
     */
    public static final String GW_PATH_RECORDINGS_ACTUAL_TEMP = "/recordings%s/actualTemp";

    /**
     * Same rule as above: "/heatingCircuits/x" yields
     * "/recordings/heatingCircuits/x/roomtemperature".
     */
    public static final String GW_PATH_RECORDINGS_ROOM_TEMP = "/recordings%s/roomtemperature";

    /**
     * These recording paths repeat the EMS and CAN outdoor sensor paths under the /recordings
     * prefix and take no argument.
     */
    public static final String GW_PATH_RECORDINGS_OUTDOOR_TEMP_EMS = "/recordings/system/sensors/temperatures/outdoor_t1";

    public static final String GW_PATH_RECORDINGS_OUTDOOR_TEMP_CAN = "/recordings/system/sensors/outdoorTemperatures/t1";

    /**
     * Heating and hot-water circuits both take the circuit id through one %s for their operation
     * mode.
     */
    public static final String HC_OPERATION_MODE_PATH = "/heatingCircuits/%s/operationMode";

    public static final String DHW_OPERATION_MODE_PATH = "/dhwCircuits/%s/operationMode";

    public static final String GW_PATH_TARIFF_PROFILE_ID = "/application/tbso/electricity/tariffID";

    /**
     * Names solar circuit sc1 directly, unlike PATH_SOLAR_CIRCUIT_TEMP_LEVEL, which takes the
     * circuit id.
     */
    public static final String GW_PATH_RECORDINGS_SOLAR_YIELD = "/recordings/solarCircuits/sc1/solarYield";

    /**
     * Carries a query string: the first %s fills the segment after relativePrice and the second
     * the interval value, so "a" and "b" give "/gservice_tariff/relativePrice/a?interval=b".
     */
    public static final String PATH_TBSO_PRICE = "/gservice_tariff/relativePrice/%s?interval=%s";

    public static final String GW_PATH_EMMA_STATUS = "/heatSources/emStatus";

    /**
     * Per-heating-circuit template with one %s, like the /heatingCircuits paths above.
     */
    public static final String GW_PATH_APPLIANCE_STATUS = "/heatingCircuits/%s/currentSuWiMode";

    /**
     * The energy monitoring recordings address the total node of the heat sources and take no
     * argument.
     */
    public static final String GW_PATH_RECORDINGS_CONSUMED_ENERGY = "/recordings/heatSources/total/energyMonitoring/consumedEnergy";

    public static final String GW_PATH_RECORDINGS_OUTPUT_PRODUCED = "/recordings/heatSources/total/energyMonitoring/outputProduced";

    public static final String GW_PATH_RECORDINGS_EHEATER = "/recordings/heatSources/total/energyMonitoring/eheater";

    public static final String GW_PATH_RECORDINGS_ACTUAL_POWER = "/recordings/heatSources/actualPower";

}
