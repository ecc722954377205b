/*
 * Lists the status values received as wire strings and maps each string back to its constant,
 * returning UNKNOWN for any string without a match, including null.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.util.HashMap;

public enum EmmaStatus {
    UNKNOWN("unknown"),
    NOT_CONNECTED("notConnected"),
    INACTIVE("inactive"),
    ACTIVE_CH("activeCh"),
    ACTIVE_DHW("activeDhw"),;

    public String wireName;

    EmmaStatus(String wireName) {
        this.wireName = wireName;
    }

    /**
     * Filled once from values() in the static block, keyed by each constant's wireName.
     */
    public static HashMap statusByWireName = new HashMap();

    static {
        for (EmmaStatus status : values()) {
            statusByWireName.put(status.wireName, status);
        }
    }
    public static EmmaStatus stringToEmmaStatus(String wireName) {
        EmmaStatus status = (EmmaStatus) statusByWireName.get(wireName);
        if (status == null) {
            status = UNKNOWN;
        }
        return status;
    }
}
