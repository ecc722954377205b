/*
 * Names usage-statistics events, the attribute keys that go with them and some fixed attribute
 * values, all as public static final strings; the class has no state and no methods, so callers
 * only read these fields.
 */
package com.bosch.de.tt.evlazo.service.constants;

/**
 * Each field is a compile-time constant, so Java copies its text into every class that reads it;
 * after changing a value, rebuild those classes too or they keep the old text.
 */
public class UserStatisticConstants {
    /**
     * Event and attribute constants are mixed throughout this class, so the EVENT_ or ATTRIBUTE_
     * prefix of each field, not its position, marks its kind.
     */
    public static final String EVENT_SYSTEM_INFO_BUTTON = "System_Info_Displayed";
    public static final String EVENT_COMLIB_ERRORS = "Comlib_Errors";
    public static final String ATTRIBUTE_NAME_COMLIB_ERROR = "Comlib_error";
    public static final String ATTRIBUTE_NAME_REQUEST_PATH = "Request_Path";
    public static final String ATTRIBUTE_NAME_LANGUAGE = "Phone_Language";
    /**
     * Push notifications get four keys: the current state, a state change, a failure to get the
     * state and a failure to change it.
     */
    public static final String ATTRIBUTE_NAME_PUSH_NOTIFICATION_STATE = "Push_Notification_State";
    public static final String ATTRIBUTE_NAME_PUSH_NOTIFICATION_STATE_CHANGE = "Change_Push_Notification_State";
    public static final String ATTRIBUTE_NAME_PUSH_NOTIFICATION_FAIL_GETTING_STATE = "Fail_Getting_Push_Notification_State";
    public static final String ATTRIBUTE_NAME_PUSH_NOTIFICATION_FAIL_CHANGING_STATE = "Fail_Change_Push_Notification_State";
    public static final String ATTRIBUTE_NAME_GATEWAY_BUSTYPE = "Gateway_BusType";
    public static final String ATTRIBUTE_NAME_GATEWAY_FIRMWARE_VERSION = "Gateway_Firmware_Version";
    public static final String ATTRIBUTE_NAME_GATEWAY_SYSTEMTYPE = "Gateway_SystemType";
    //Events
    public static final String EVENT_LANGUAGE = "Language";
    public static final String EVENT_PUSH_NOTIFICATION_STATE = "Push_Notification";
    public static final String EVENT_PAIRED_GATEWAYS = "Paired_Gateways";
    //Attributes
    public static final String ATTRIBUTE_NAME_NUMBER_PAIRED_GATEWAYS = "Number_of_Paired_Gateways";
    /**
     * This value differs from EVENT_NAVIGATION_BUTTONS only by its final s, so the two fields are
     * easy to swap.
     */
    public static final String ATTRIBUTE_NAME_NAVIGATION_BUTTON = "Navigation_Button";
    /**
     * These button values are plain strings; nothing in this class ties them to a key, so each
     * caller does the pairing.
     */
    public static final String ATTRIBUTE_VALUE_HOME_BUTTON = "Home_Button";
    public static final String ATTRIBUTE_VALUE_MORE_BUTTON = "More_Button";
    public static final String ATTRIBUTE_VALUE_INFO_BUTTON = "Info_Button";
    public static final String ATTRIBUTE_VALUE_HISTORY_BUTTON = "History_Button";
    public static final String ATTRIBUTE_VALUE_SETTINGS_BUTTON = "Settings_Button";
    public static final String ATTRIBUTE_VALUE_SWITCH_PROGRAM_BUTTON = "Switch_Program_Button";
    public static final String ATTRIBUTE_VALUE_FUEL_CELL_BUTTON = "Fuel_Cell_Button";
    public static final String ATTRIBUTE_VALUE_DISABLE = "Disable";
    public static final String ATTRIBUTE_VALUE_ENABLE = "Enable";
    public static final String ATTRIBUTE_VALUE_NOT_AVAILABLE = "Not_Available";
    public static final String ATTRIBUTE_VALUE_WRONG_STATE = "Wrong_State";
    public static final String EMPTY_VERSION_FIRMWARE = "";
    public static final String EVENT_NAVIGATION_BUTTONS = "Navigation_Buttons";
    /**
     * Remote access and remote monitoring each get the same four key forms as push notifications
     * (state, change, failure to get, failure to change), eight keys in all.
     */
    public static final String ATTRIBUTE_SERVICE_SHARING_ALLOW_REMOTE_ACCESS = "Allow_Remote_Access_State";
    public static final String ATTRIBUTE_SERVICE_SHARING_ALLOW_REMOTE_MONITORING = "Allow_Remote_Monitoring_State";
    public static final String ATTRIBUTE_SERVICE_SHARING_CHANGE_ALLOW_REMOTE_ACCESS = "Change_Allow_Remote_Access_To_State";
    public static final String ATTRIBUTE_SERVICE_SHARING_CHANGE_ALLOW_REMOTE_MONITORING = "Change_Allow_Remote_Monitoring_To_State";
    public static final String ATTRIBUTE_SERVICE_SHARING_FAIL_GETTING_ALLOW_REMOTE_ACCESS_STATE = "Fail_Get_Allow_Remote_Access_State";
    public static final String ATTRIBUTE_SERVICE_SHARING_FAIL_GETTING_ALLOW_REMOTE_MONITORING_STATE = "Fail_Get_Allow_Remote_Monitoring_State";
    public static final String ATTRIBUTE_SERVICE_SHARING_FAIL_CHANGE_ALLOW_REMOTE_ACCESSG_STATE = "Fail_Change_Allow_Remote_Access_State";
    public static final String ATTRIBUTE_SERVICE_SHARING_FAIL_CHANGE_ALLOW_REMOTE_MONITORING_STATE = "Fail_Change_Allow_Rem_Monitoring_State";
    //Events
    public static final String EVENT_SERVICE_SHARING = "Service_Sharing";
}
