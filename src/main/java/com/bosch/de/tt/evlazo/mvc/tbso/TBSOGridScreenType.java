/*
 * Lists screen kinds as plain constants with no fields. The constructor is empty, so each value
 * differs only by its name and ordinal.
 */
package com.bosch.de.tt.evlazo.mvc.tbso;

public enum TBSOGridScreenType {
    SMART_GRID_COUNTRY,
    SMART_GRID_PROVIDER,
    SMART_GRID_CURRENCY,
    SMART_GRID_TARIFFNAME,
    SMART_GRID_SUBSCRIPTION,
    HEADER,
    SMART_GRID_TBSO_ENABLE,
    SMART_GRID_ABOUT,
    ROOT;

    TBSOGridScreenType() {

    }
}
