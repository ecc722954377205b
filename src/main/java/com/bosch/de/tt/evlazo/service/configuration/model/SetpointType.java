/*
 * Setpoint types for levels; the declaration order from TYPE_0 to FREE is the sort order that
 * TypedLevelConfigComparator uses.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import com.google.gson.annotations.SerializedName;

public enum SetpointType {
    @SerializedName("TYPE_0")
    TYPE_0,
    @SerializedName("TYPE_1")
    TYPE_1,
    @SerializedName("TYPE_2")
    TYPE_2,
    @SerializedName("TYPE_3")
    TYPE_3,
    @SerializedName("FREE")
    FREE;
}
