/*
 * Categories an Error can carry; Error(String) falls back to UNKNOWN_ERROR.
 */
package com.bosch.de.tt.evlazo.callback;

public enum ErrorType {

    UNKNOWN_ERROR,
    COMMUNICATION_ERROR,
    ENABLE_TBSO_EVERY_HC_IS_NOT_IN_MANUAL_MODE_ERROR,
    FEATURE_NOT_SUPPORTED,
    TBSO_NOT_CONFIGURED_ERROR,
    CONVERSION_ERROR,
    G_ALARM_ERROR,
    INVALID_VALUE_ERROR,
    PASSWORD_RESET_ERROR
}
