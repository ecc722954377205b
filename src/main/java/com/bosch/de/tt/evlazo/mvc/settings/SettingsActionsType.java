/*
 * Lists three settings actions as enum constants, with no fields or methods.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

public enum SettingsActionsType {
    APPLIANCE_NEWREGISTER,
    APPLIANCE_SETPASSWORD,
    APPLICANCE_UPDATE_GATEWAY
}
