/*
 * Holds the key names that are chained, one per object level, to reach values in the gateway's
 * nested JSON, as the fragment below shows. Every member is a public static final String built
 * only from literals or other members of this class, so each one is a compile-time constant that
 * Java copies into the classes that read it; after changing a value, those classes must be
 * recompiled too. A few members are built by concatenation rather than written out, and several
 * different names hold the same text.
 */
package com.bosch.tt.icomdata.path;

/**
 * Defines JSON paths to gateway values. The following fragment illustrates how
 * values to the following Path ['A/B/C'] can be found:
 * 
 * <pre>
 * {
 *   &quot;A&quot;: {
 *     &quot;B&quot;: {
 *       &quot;C&quot;: ...
 *     }
 *   }
 * }
 * </pre>
 * 
 *
 */
public class PathComponents
{

    public static final String PATH_TIME = "time";

    public static final String PATH_UUID = "uuid";

    public static final String PATH_STATUS = "status";

    public static final String PATH_ASSIGNED_TO = "assignedTo";

    public static final String PATH_APPLICATION = "application";

    public static final String PATH_SC1 = "sc1";

    public static final String PATH_HS1 = "hs1";

    public static final String PATH_HC = "hc";

    public static final String PATH_HC_MODE = "hcMode";

    /**
     * Built as PATH_HC plus the digit, giving "hc1". The keys "hc2" to "hc8" below are written out
     * in full, so changing PATH_HC changes only this member.
     */
    public static final String PATH_HC1 = PATH_HC + "1";

    public static final String PATH_HC2 = "hc2";

    public static final String PATH_HC3 = "hc3";

    public static final String PATH_HC4 = "hc4";

    public static final String PATH_HC5 = "hc5";

    public static final String PATH_HC6 = "hc6";

    public static final String PATH_HC7 = "hc7";

    public static final String PATH_HC8 = "hc8";

    public static final String PATH_T1 = "t1";

    public static final String PATH_OUTDOOR = "outdoor";

    /**
     * Because the left operand is a String, the char '_' is added as text: "outdoor" + '_' + "t1"
     * gives "outdoor_t1".
     */
    public static final String PATH_OUTDOOR_T1 = PATH_OUTDOOR + '_' + PATH_T1;

    // roomtemperature
    public static final String PATH_ROOMTEMPERATURE = "roomtemperature";

    /**
     * Although the expression starts with the char '_', PATH_T1 is a String, so this is string
     * concatenation and not a numeric sum. The result is "_t1", with no prefix of its own.
     */
    public static final String PATH_ROOMTEMPERATURE_T1 = '_' + PATH_T1;

    // dhw
    public static final String PATH_DHW = "dhw";

    /**
     * Appending the char '1' to the String "dhw" gives "dhw1". The next member gives "dhw2" the
     * same way.
     */
    public static final String PATH_DHW1 = PATH_DHW + '1';

    public static final String PATH_DHW2 = PATH_DHW + '2';

    public static final String PATH_ACTUAL_TEMP = "actualTemp";

    public static final String PATH_STOP_TEMP = "stopTemp";

    public static final String PATH_SET_TEMPERATURE = "setTemperature";

    public static final String PATH_DHW_MODE = "dhwMode";

    // energy path fragments
    public static final String PATH_ENERGY = "energy";

    public static final String PATH_SOLAR_YIELD = "solarYield";

    public static final String PATH_TOTAL_SYSTEM = "totalSystem";

    // power path fragments
    public static final String PATH_ACTUAL_POWER = "actualPower";

    // system
    public static final String PATH_SYSTEM = "system";

    public static final String PATH_HOLIDAY_MODES = "holidayModes";

    public static final String PATH_HOLIDAY_MODE = "prineNix";

    public static final String PATH_HOLIDAY_MODE_DELETE = "delete";

    public static final String PATH_SYSTEMTYPE = "systemType";

    public static final String PATH_OUTDOOR_TEMPERATURES = "outdoorTemperatures";

    /**
     * JSON object keys are matched case-sensitively. The leading capital here, and in keys such as
     * "HotWater", "DateTime", "LastUpdateTime" and "CHpumpModulation", must be kept exactly.
     */
    public static final String PATH_HEATING = "Heating";

    public static final String PATH_APPLIANCE = "appliance";

    public static final String PATH_FIRMWARE = "firmware";

    public static final String PATH_LANGUAGE = "language";

    public static final String PATH_LOW_PRESSURE_STATE = "lowPressureState";

    public static final String PATH_SYSTEM_PRESSURE = "systemPressure";

    public static final String PATH_ACTIVATED = "activated";

    public static final String PATH_INST_ACCESS = "instAccess";

    public static final String PATH_INST_WRITE_ACCESS = "instWriteAccess";

    public static final String PATH_USERPASSWORD = "userpassword";

    public static final String PATH_DATE_TIME = "DateTime";

    /**
     * Holds the same text as JSONConstants.JSON_TYPE, but neither class refers to the other, so
     * changing one does not change the other.
     */
    public static final String PATH_TYPE = "type";

    public static final String PATH_BRAND = "brand";

    public static final String PATH_LAST_UPDATE_TIME = "LastUpdateTime";

    public static final String PATH_HOT_WATER = "HotWater";

    public static final String PATH_CENTRAL_HEATING = "centralHeating";

    public static final String PATH_CURRENT_SETPOINT = "currentSetpoint";

    public static final String PATH_DHW_SP_LEVELS = "dhwSpLevels";

    public static final String PATH_NEXT_ESTIMATED_UPDATE_TIME = "NextEstimatedUpdateTime";

    public static final String PATH_GATEWAY = "gateway";

    // versions
    public static final String PATH_VERSION_RESTAPI = "versionRESTAPI";

    public static final String PATH_VERSION_FIRMWARE = "versionFirmware";

    public static final String PATH_VERSION_HARDWARE = "versionHardware";

    public static final String PATH_ACTIVE_SWITCH_PROGRAM = "activeSwitchProgram";

    /**
     * Holds the same text as PATH_ACTIVE_SWITCH_PROGRAM, so a path built with either name is
     * identical.
     */
    public static final String PATH_ACTIVES_WITCH_PROGRAM = "activeSwitchProgram";

    // active dhw time program
    public static final String PATH_ACTIVE_SWITCH_PROGRAM_CAN = "activeDhwTimeProgram";

    public static final String PATH_DEFAULT_SWITCH_PROGRAM_NAME = "A";

    public static final String PATH_TEMPERATURE_LEVELS = "temperatureLevels";

    /**
     * Equal to PATH_DHW_SP_LEVELS ("dhwSpLevels"). PATH_TEMPERATURE_LEVELS holds
     * "temperatureLevels" instead.
     */
    public static final String PATH_TEMPERATURE_LEVELS_CAN = "dhwSpLevels";

    // solar circuits
    public static final String PATH_COLLECTOR_TEMPERATURE = "collectorTemperature";

    public static final String PATH_DHW_TANK_TEMPERATURE = "dhwTankTemperature";

    public static final String PATH_SOLAR_CIRCUITS = "solarCircuits";

    // dhw circuits
    public static final String PATH_DHW_CIRCUITS = "dhwCircuits";

    public static final String PATH_ACTUAL_MODULATION = "actualModulation";

    // switch programs
    public static final String PATH_SWITCH_PROGRAMS = "switchPrograms";

    /**
     * Equal to PATH_DHW_TIME_PROGRAMS, while PATH_SWITCH_PROGRAMS holds "switchPrograms". Because
     * both members here are constants, the same text can be changed in one member without the
     * other.
     */
    public static final String PATH_SWITCH_PROGRAMS_CAN = "dhwTimePrograms";

    // heating circuits
    public static final String PATH_HEATING_CIRCUITS = "heatingCircuits";

    public static final String PATH_CURRENT_ROOMSETPOINT = "currentRoomSetpoint";

    public static final String PATH_TEMPORARY_ROOM_SETPOINT = "temporaryRoomSetpoint";

    // heat sources
    public static final String PATH_HEAT_SOURCES = "heatSources";

    public static final String PATH_CHIMNEY_TEMPERATURE = "chimneyTemperature";

    public static final String PATH_SYSTEM_STATES = "systemStates";

    public static final String PATH_SUMMARY_ALARM = "summaryAlarm";

    public static final String PATH_COLD_CARRIER_PUMP_MOTOR_PROTECTION = "ColdCarrierPumpMotorProtection";

    public static final String PATH_COMPRESSOR = "compressor";

    public static final String PATH_FLAME_CURRENT = "flameCurrent";

    public static final String PATH_ACTUAL_SUPPLY_TEMPERATURE = "actualSupplyTemperature";

    public static final String PATH_RETURN_TEMPERATURE = "returnTemperature";

    public static final String PATH_ALARM_POWER_SUPPLY = "alarmPowerSupply";

    public static final String PATH_TEMPERATURE_ROOM_SETPOINT = "temperatureRoomSetpoint";

    public static final String PATH_MANUAL_ROOM_SETPOINT = "manualRoomSetpoint";

    public static final String PATH_SUPPLY_TEMPERATURE_SETPOINT = "supplyTemperatureSetpoint";

    public static final String PATH_FAN_SPEED = "fanSpeed";

    /**
     * Derived from PATH_FAN_SPEED: "fanSpeed" + "_setpoint" gives "fanSpeed_setpoint", so renaming
     * the base key renames both.
     */
    public static final String PATH_FAN_SPEED_SETPOINT = PATH_FAN_SPEED + "_setpoint";

    public static final String PATH_POWER_SETPOINT = "powerSetpoint";

    public static final String PATH_COMPRESSOR_MOTOR_PROTECTION = "CompressorMotorProtection";

    // heating curve setting
    public static final String PATH_HEATING_CURVE_SETTING = "heatingCurveSetting";

    public static final String PATH_START_STOP = "startStop";

    public static final String PATH_NUMBER_OF_STARTS = "numberOfStarts";

    public static final String PATH_WORKING_TYME = "workingTime";

    public static final String PATH_ADDITIONAL_HEATER = "additionalHeater";

    public static final String PATH_TBSO = "tbso";

    public static final String PATH_TBSO_SETPOINT_SCHEDULER = "setpointScheduler";

    public static final String PATH_GAS_AIR_PRESSURE = "gasAirPressure";

    public static final String PATH_CH_PUMP_MODULATION = "CHpumpModulation";

    public static final String PATH_SECOND_BURNER = "secondBurner";

    public static final String PATH_SET_POINT_DAY_OVERLAY = "setPointDayOverlay";

    public static final String PATH_OPERATION_MODE = "operationMode";

    /**
     * The hyphen is part of the key text, unlike the camel-case keys around it. Inside a Java
     * string literal it is an ordinary character and needs no escaping.
     */
    public static final String PATH_RECORDING_TYPE = "recording-type";

    public static final String PATH_RECORDING_TYPE_ACTUAL = "actual";

    public static final String PATH_RECORDING_TYPE_AVERAGE = "average";

    // heating circuit params
    public static final String PATH_HEATINGCIRCUIT_OPT_DELTA = "roomTempOptDelta";

    public static final String PATH_DECREMENT = "decrement";

    public static final String PATH_INCREMENT = "increment";

    public static final String PATH_PERCENTAGE = "percentage";

    public static final String PATH_BUS = "bus";

    public static final String PATH_ACTIVATION_STATUS = "activationStatus";

    public static final String PATH_DHW_TIME_PROGRAMS = "dhwTimePrograms";

    /**
     * Holds the same text, "activeDhwTimeProgram", as PATH_ACTIVE_SWITCH_PROGRAM_CAN.
     */
    public static final String PATH_ACTIVE_DHW_TIME_PROGRAM = "activeDhwTimeProgram";

    // recordings
    public static final String PATH_RECORDINGS = "recordings";

    public static final String PATH_SENSORS = "sensors";

    public static final String PATH_TEMPERATURES = "temperatures";

    // extra dhw
    public static final String PATH_EXTRA_DHW = "extraDhw";

    /**
     * Equal to PATH_HEATINGCIRCUIT_OPT_DELTA, so both names give "roomTempOptDelta". Each is a
     * separate constant, so editing one leaves the other unchanged.
     */
    public static final String PATH_DHW_OPT_DELTA = "roomTempOptDelta";

    public static final String PATH_FIXED_TEMPERATURE = "fixTemperature";

    public static final String PATH_ENABLE = "enable";

    public static final String PATH_ELECTRICITY = "electricity";

    // notification
    public static final String PATH_NOTIFICATIONS = "notifications";

    // electricity
    public static final String PATH_TARIFF_ID = "tariffID";
}
