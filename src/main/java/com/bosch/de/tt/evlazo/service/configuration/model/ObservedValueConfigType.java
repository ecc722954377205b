/*
 * Kinds of observed value, matched in JSON by the exact constant names.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import com.google.gson.annotations.SerializedName;

public enum ObservedValueConfigType {
    @SerializedName("UNDEFINED")
    UNDEFINED,
    @SerializedName("TEMPORAR")
    TEMPORAR,
    @SerializedName("PERMANENT")
    PERMANENT
}
