/*
 * Main button identifiers; MainBtnFragment maps its upper-cased resource type strings onto these.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

public enum MainBtnType {
    HOME,
    PROGRAM,
    HISTORY,
    INFO,
    SETTINGS,
    FUELCELL,
    MORE,
    NONE
}
