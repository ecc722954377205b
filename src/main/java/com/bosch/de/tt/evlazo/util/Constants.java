/*
 * Holds the app-wide fixed values as public static fields, and keeps no logic of its own. The
 * string values must match, character for character, what devices and config files send:
 * EnumParser builds its name-to-enum maps from the bus type, system type, extra-DHW and holiday
 * mode strings here. ConstantsUtils returns the firmware defaults. DialogsUtils compares against
 * the scalding threshold. All fields but one are final.
 */
package com.bosch.de.tt.evlazo.util;

/**
 * Constants class is used for holding the static values througout the application.
 */

public class Constants {
    /**
     * Shared zero-length string, so callers can compare and assign against one named value.
     */
    public static final String EMPTY_STRING = "";
    public static final String COM_PROVIDER_USER_AGENT = "TeleHeater";
    /**
     * Fixed text for a failed XMPP login; the same wording is used wherever that failure is
     * reported.
     */
    public static final String ERROR_MESSAGE_XMPP_LOGIN_FAILED = "Unable to log in into the xmpp server.";

    /**
     * Key name under which the certificate text below can be stored or looked up.
     */
    public static final String XMPP_ROOT_CA_KEY = "xmppCACertificate";
    /**
     * PEM certificate text with its line breaks written as \n escapes, so the string keeps the
     * standard PEM layout of 64-character base64 lines between the BEGIN and END markers.
     */
    public static final String XMPP_ROOT_CA_CERTIFICATE = "-----BEGIN CERTIFICATE-----\nMIIFYDCCA0igAwIBAgIURFc0JFuBiZs18s64KztbpybwdSgwDQYJKoZIhvcNAQEL\nBQAwSDELMAkGA1UEBhMCQk0xGTAXBgNVBAoTEFF1b1ZhZGlzIExpbWl0ZWQxHjAc\nBgNVBAMTFVF1b1ZhZGlzIFJvb3QgQ0EgMiBHMzAeFw0xMjAxMTIxODU5MzJaFw00\nMjAxMTIxODU5MzJaMEgxCzAJBgNVBAYTAkJNMRkwFwYDVQQKExBRdW9WYWRpcyBM\naW1pdGVkMR4wHAYDVQQDExVRdW9WYWRpcyBSb290IENBIDIgRzMwggIiMA0GCSqG\nSIb3DQEBAQUAA4ICDwAwggIKAoICAQChriWyARjcV4g/Ruv5r+LrI3HimtFhZiFf\nqq8nUeVuGxbULX1QsFN3vXg6YOJkApt8hpvWGo6t/x8Vf9WVHhLL5hSEBMHfNrMW\nn4rjyduYNM7YMxcoRvynyfDStNVNCXJJ+fKH46nafaF9a7I6JaltUkSs+L5u+9ym\nc5GQYaYDFCDy54ejiK2toIz/pgslUiXnFgHVy7g1gQyjO/Dh4fxaXc6AcW34Sas+\nO7q414AB+6XrW7PFXmAqMaCvN+ggOp+oMiwMzAkd056OXbxMmO7FGmh77FOm6RQ1\no9/NgJ8MSPsc9PG/Srj61YxxSscfrf5BmrODXfKEVu+lV0POKa2Mq1W/xPtbAd0j\nIaFYAI7D0GoT7RPjEiuA3GfmlbLNHiJuKvhB1PLKFAeNilUSxmn1uIZoL1NesNKq\nIcGY5jDjZ1XHm26sGahVpkUG0CM62+tlXSoREfA7T8pt9DTEceT/AFr2XK4jYIVz\n8eQQsSWu1ZK7E8EM4DnatDlXtas1qnIhO4M15zHfeiFuuDIIfR0ykRVKYnLP43eh\nvNURG3YBZwjgQQvD6xVu+KQZ2aKrr+InUlYrAoosFCT5v0ICvybIxo/gbjh9Uy3l\n7ZizlWNof/k19N+IxWA1ksB8aRxhlRbQ694Lrz4EEEVlWFA4r0jyWbYW8jwNkALG\ncC4BrTwV1wIDAQABo0IwQDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIB\nBjAdBgNVHQ4EFgQU7edvdlq/YOxJW8ald7tyFnGbxD0wDQYJKoZIhvcNAQELBQAD\nggIBAJHfgD9DCX5xwvfrs4iP4VGyvD11+ShdyLyZm3tdquXK4Qr36LLTn91nMX66\nAarHakE7kNQIXLJgapDwyM4DYvmL7ftuKtwGTTwpD4kWilhMSA/ohGHqPHKmd+RC\nroijQ1h5fq7KpVMNqT1wvSAZYaRsOPxDMuHBR//47PERIjKWnML2W2mWeyAMQ0Ga\nW/ZZGYjeVYg3UQt4XAoeo0L9x52ID8DyeAIkVJOviYeIyUqAHerQbj5hLja7NQ4n\nlv1mNDthcnPxFlxHBlRJAHpYErAK74X9sbgzdWqTHBLmYF5vHX/JHyPLhGGfHoJE\n+V+tYlUkmlKY7VHnoX6XOuYvHxHaU4AshZ6rNRDbIl9qxV6XU/IyAgkwo1jwDQHV\ncsaxfGl7w/U2Rcxhbl5MlMVerugOXou/983g7aEOGzPuVBj+D77vfoRrQ+NwmNtd\ndbINWQeFFSM51vHfqSYP1kjHs6Yi9TM3WpVHn3u6GBVv/9YUZINJ0gpnIdsPNWNg\nKCLjsZWDzYWm3S8P52dSbrsvhXz1SnPnxT7AvSESBT/8twNJAlvIJebiVDj1eYeM\nHVOyToV7BjjHLPj4sHKNJeV3UvQDHEimUF+IIDBu8oJDqz2XhOdT+yHBTw8imoa4\nWSr2Rz0ZiC3oheGe7IUIarFsNMkd7EgrO3jtZsSOeWmD3n+M\n-----END CERTIFICATE-----";

    public static final int DELAY_TIME = 15;

    public static final String BASIC_CONTROLLER_TOKEN = "9";

    /**
     * Free temperatures fall in the range 0 to 30; the default of 20 lies inside it.
     */
    public static final int DEFAULT_FREE_TEMPERATURE_VALUE = 20;
    public static final float MIN_FREE_TEMPERATURE = 0;
    public static final float MAX_FREE_TEMPERATURE = 30;

    /**
     * The "not set" marker of -1.0 lies below MIN_FREE_TEMPERATURE (0), so it cannot be mistaken
     * for any value in the valid range.
     */
    public static final Float NOT_SET_FREE_TEMPERATURE = -1.0f;
    public static final Float EXTRA_DHW_CANCEL_VALUE = 0.0f;
    /**
     * Heating circuits move in 0.5 steps and other circuits in steps of 1. For example, from 20.0
     * one step up gives 20.5 on a heating circuit but 21.0 elsewhere.
     */
    public static final Float HEATING_CIRCUIT_FREE_TEMPERATURE_STEP = 0.5f;
    public static final Float DEFAULT_FREE_TEMPERATURE_STEP = 1f;
    public static final Float MIN_SETTABLE_FREE_TEMPERATURE = 5.0f;

    /**
     * Exact keys of EnumParser.busTypeByName. The lookup is case-sensitive, so "can" would not
     * match "CAN".
     */
    public static final String BUS_TYPE_STR_CAN = "CAN";
    public static final String BUS_TYPE_STR_EMS1 = "EMS1_0";
    public static final String BUS_TYPE_STR_EMS2 = "EMS2_0";
    /**
     * Holds the same text as SYSTEM_TYPE_STR_UNSUPPORTED. This causes no clash, because bus types
     * and system types are looked up in separate maps.
     */
    public static final String BUS_TYPE_STR_UNSUPPORTED = "unsupported";

    /**
     * EnumParser lowercases system type input before the lookup, so these keys must stay lower
     * case to be found.
     */
    public static final String SYSTEM_TYPE_STR_BOILER = "boiler";
    public static final String SYSTEM_TYPE_STR_HEATPUMP = "heatpump";
    public static final String SYSTEM_TYPE_STR_UNSUPPORTED = "unsupported";

    /**
     * Minimum firmware per bus type, returned by ConstantsUtils.getMinimumRequiredFirmwareVersion.
     */
    public static final String DEFAULT_FIRMWARE_CAN = "01.06.02";
    public static final String DEFAULT_FIRMWARE_EMS1 = "01.10.03";
    public static final String DEFAULT_FIRMWARE_EMS2 = "04.06.07";
    /**
     * Returned for any bus type other than CAN, EMS1 and EMS2, such as the unsupported type.
     */
    public static final String DEFAULT_FIRMWARE_UNKNOWN = "-1.-1.-1";

    public static final String GCM_TOKEN_MIGRATED = "gcm_token_migrated_";
    public static final String EMS_NOTIFICATION_ACTIVE_TAG = "A";

    /**
     * The CAN extra-DHW status and the summary alarm use the same "OFF"/"ON" texts. Only the
     * extra-DHW pair is mapped in EnumParser.
     */
    public static final String CAN_EXTRA_DHW_ACTIVATION_STATUS_OFF = "OFF";
    public static final String CAN_EXTRA_DHW_ACTIVATION_STATUS_ON = "ON";
    public static final String CAN_SUMMARY_ALARM_INACTIVE = "OFF";
    public static final String CAN_SUMMARY_ALARM_ACTIVE = "ON";

    /**
     * EMS2 uses "start"/"stop" where CAN uses "ON"/"OFF". EnumParser maps both pairs onto the same
     * ExtraDHWActivationStatus values.
     */
    public static final String EMS2_EXTRA_DHW_ACTIVATION_STATUS_START = "start";
    public static final String EMS2_EXTRA_DHW_ACTIVATION_STATUS_STOP = "stop";

    public static final int CAN_EXTRA_DHW_STEP = 60;
    public static final int EMS2_EXTRA_DHW_STEP = 15;

    /**
     * Keys of EnumParser.emsHolidayHcModeByName. Unknown input parses to the UNDEFINED entry.
     */
    public static final String EMS_HOLIDAY_MODE_HC_MODE_STR_UNDEFINED = "UNDEFINED";
    public static final String EMS_HOLIDAY_MODE_HC_MODE_STR_AUTO_SAT = "AUTO_SAT";
    public static final String EMS_HOLIDAY_MODE_HC_MODE_STR_FIX_TEMP = "FIX_TEMP";
    public static final String EMS_HOLIDAY_MODE_HC_MODE_STR_OFF = "OFF";
    public static final String EMS_HOLIDAY_MODE_HC_MODE_STR_ECO = "ECO";

    /**
     * Keys of EnumParser.emsHolidayDhwModeByName. "UNDEFINED", "OFF" and "AUTO_SAT" also appear in
     * the heating circuit set, which is safe because each set has its own map.
     */
    public static final String EMS_HOLIDAY_MODE_DHW_MODE_STR_UNDEFINED = "UNDEFINED";
    public static final String EMS_HOLIDAY_MODE_DHW_MODE_STR_TD_OFF = "TD_OFF";
    public static final String EMS_HOLIDAY_MODE_DHW_MODE_STR_OFF = "OFF";
    public static final String EMS_HOLIDAY_MODE_DHW_MODE_STR_AUTO_SAT = "AUTO_SAT";

    /**
     * A single space, not EMPTY_STRING.
     */
    public static final String TARIFF_ID_UNIT_OF_MEASURE = " ";
    public static final String HMI_800_LITE_ID = "240";
    public static final String CIRCUIT_STATUS_ACTIVE = "ACTIVE";
    public static final String OP_MODE_HEATING_OFF = "heating_off";
    public static final String DATABASE_DID_CHANGED_NOTIFICATION = "database_did_changed_notification";

    public static final String DEMO_GATEWAY_ID = "000000000";
    public static final String DEMO_GATEWAY_PWD = "abcd-efgh-ijkl-mnop";
    public static final String DEMO_GATEWAY_NAME = "Gateway demo";
    public static final String DEMO_GATEWAY_USERAGENT = "demo";
    public static final String DEMO_GATEWAY_USER_PWD = "demopass";
    /**
     * Not final, unlike every other field here, so code can reassign it at runtime and every
     * reader sees the new value.
     */
    public static boolean DEMO_GATEWAY_REMEMBER = true;
    /**
     * 1440 = NUMBER_OF_HOURS_IN_DAY (24) × NR_OF_MINS_IN_HOUR (60).
     */
    public static final int NR_OF_MINS_IN_DAY = 1440;
    public static final int NUMBER_OF_WEEKDAYS = 7;
    public static final int MIN_NUMBER_OF_WEEKDAYS = 4;
    public static final int NUMBER_OF_HOURS_IN_DAY = 24;
    public static final int NR_OF_MINS_IN_HOUR = 60;

    public static final String SWITCH_PROGRAM_HP_OPTIMIZED = "HP_OPTIMIZED";

    public static final String PATH_OPERATING_CONDITION = "currentSuWiMode";
    public static final String PATH_CHARGE = "charge";
    public static final String PATH_PUMP_MODULATION = "pumpModulation";

    public static final String STATE_KEY_NOT_AVAILABLE = "na";

    /**
     * Each format holds one %s for String.format, for example
     * String.format(GROUP_IDENTIFIER_FORMAT_PROGRAM_PAGE, "1") gives "program_page_controller_1".
     */
    public static final String GROUP_IDENTIFIER_FORMAT_HOME_PAGE = "home_page_controller_%s";
    public static final String GROUP_IDENTIFIER_FORMAT_ALTERNATIVE_HOME = "alternative_home_controller_%s";
    public static final String GROUP_IDENTIFIER_FORMAT_ALTERNATIVE_HOME_PAGE = "alternative_home_page_controllert_%s";
    public static final String GROUP_IDENTIFIER_FORMAT_PROGRAM_PAGE = "program_page_controller_%s";

    // scalding definition
    public static final int SCALDING_TEMP_THRESHOLD = 60;
}
