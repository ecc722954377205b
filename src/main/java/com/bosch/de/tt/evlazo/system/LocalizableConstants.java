/*
 * Holds three public string prefix constants and has no other members.
 */
package com.bosch.de.tt.evlazo.system;

public class LocalizableConstants {
    public static final String OPERATION_MODE_ABBREVIATION_PREFIX = "opmode_abreviation_";
    public static final String LEVEL_PREFIX = "level_";
    public static final String SYSTEM_INFO_PREFIX = "info_";
}
