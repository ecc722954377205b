/*
 * Two states, off and on, for an ExtraDHW's activation status.
 */
package com.bosch.de.tt.evlazo.domain.model;

public enum ExtraDHWActivationStatus {
    EXTRA_DHW_ACTIVATION_STATUS_OFF,
    EXTRA_DHW_ACTIVATION_STATUS_ON
}
