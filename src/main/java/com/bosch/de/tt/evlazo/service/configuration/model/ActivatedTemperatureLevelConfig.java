/*
 * Holds a path with its list of supported value configs read from JSON, and offers a lookup by
 * name and a copy that clones each entry.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import com.bosch.de.tt.evlazo.domain.model.SupportedValueConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ActivatedTemperatureLevelConfig implements Serializable, Cloneable {
    @SerializedName("path")
    private String path;
    @SerializedName("supported_values")
    private List<SupportedValueConfig> supportedValues;

    /**
     * Linear search that returns the first entry whose name equals the argument exactly, or null.
     * The list must be non-null, and so must name whenever the list has entries.
     */
    public SupportedValueConfig supportedValueConfigByName(String name) {
        for (SupportedValueConfig supportedValue : supportedValues) {
            if (name.equals(supportedValue.getName())) {
                return supportedValue;
            }
        }
        return null;
    }

    /**
     * Each SupportedValueConfig is cloned into a new list, so the copy's entries are separate
     * objects. A null list stays null in the copy, and the path reference is shared.
     */
    @Override
    public ActivatedTemperatureLevelConfig clone() {
        ActivatedTemperatureLevelConfig result = new ActivatedTemperatureLevelConfig();
        result.setPath(path);
        if (supportedValues != null) {
            result.setSupportedValues(new ArrayList<>());
            for (SupportedValueConfig supportedValue : supportedValues) {
                result.getSupportedValues().add(supportedValue.clone());
            }
        }
        return result;
    }


    public String getPath() {
        return path;
    }

    public List<SupportedValueConfig> getSupportedValues() {
        return supportedValues;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSupportedValues(List<SupportedValueConfig> supportedValues) {
        this.supportedValues = supportedValues;
    }
}
