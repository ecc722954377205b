package com.bosch.de.tt.evlazo.service.configuration.model;

import u7.b;

/**
 * A value to observe at a path. Its type says whether the value is temporary or permanent.
 */
public class ObservedValueConfig {

    @b("path")
    private String path;
    @b("type")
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
