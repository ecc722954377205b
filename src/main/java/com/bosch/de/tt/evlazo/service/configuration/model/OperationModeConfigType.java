/*
 * Operation mode categories matched in JSON by exact name; UNDEFINED is also what
 * OperationModeConfig reports when the type is missing.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import com.google.gson.annotations.SerializedName;

public enum OperationModeConfigType {
    @SerializedName("UNDEFINED")
    UNDEFINED,
    @SerializedName("DUMMY")
    DUMMY,
    @SerializedName("AUTO")
    AUTO,
    @SerializedName("MANUAL")
    MANUAL,
    @SerializedName("DEFAULT")
    DEFAULT
}
