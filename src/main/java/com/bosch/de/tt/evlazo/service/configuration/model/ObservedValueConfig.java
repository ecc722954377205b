/*
 * Gson-mapped pair of a value path and its observed type; an absent or unrecognised type string
 * leaves type null.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import com.google.gson.annotations.SerializedName;

public class ObservedValueConfig {

    @SerializedName("path")
    private String path;
    @SerializedName("type")
    private ObservedValueConfigType type;

    public String getPath() {
        return path;
    }

    public ObservedValueConfigType getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(ObservedValueConfigType type) {
        this.type = type;
    }
}
