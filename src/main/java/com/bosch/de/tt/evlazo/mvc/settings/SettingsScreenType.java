/*
 * Names the settings screens and entry kinds; SettingsModel tags each list entry with one, and
 * SettingsView uses the APPLIANCE, EDIT_HEATING_CIRCUIT and PUSH_NOTIFICATION names as fragment
 * tags.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

public enum SettingsScreenType {
    ROOT,
    EDIT_HEATING_CIRCUIT,
    TEMPERATURE_LEVEL,
    APPLIANCE,
    SETTINGS_EMS_HOLIDAY_MODE,
    SETTINGS_CAN_HOLIDAY_MODE,
    FACTORY_RESET,
    PUSH_NOTIFICATION,
    HEADER,
    SEPARATOR,
    DISCONNECT_GATEWAY,
    LOGIN_NEW_REGISTER,
    LOGIN,                 // *** SMARTGRID *** //
    SMARTGRID,
    SMARTGRID_GENERAL_INFO_TERMS_CONDITIONS,
    SMARTGRID_GENERAL_INFO_ABOUT,
    VENTILATION,
    CONTACT_US,
    USAGE_STATISTICS
}
