/*
 * Names one selectable value and the Android string resource that labels it. Gson fills it from
 * JSON, and the label is resolved to text at display time.
 */
package com.bosch.de.tt.evlazo.domain.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * equals compares name and resource id, treating two nulls as equal, so copies read or cloned
 * separately compare equal.
 */
public class SupportedValueConfig implements Serializable, Cloneable {

    /**
     * Gson reads and writes this field under the JSON key name.
     */
    @SerializedName("name")
    private String name;

    /**
     * Holds a string resource name, not a numeric id, and getDisplayName resolves it at runtime.
     */
    @SerializedName("resource_id")
    private String resourceId;

    public SupportedValueConfig() {
    }

    public SupportedValueConfig(String name, String resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }

    @Override
    public SupportedValueConfig clone() {
        // Both fields are immutable strings, so sharing them keeps the copy independent.
        return new SupportedValueConfig(name, resourceId);
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof SupportedValueConfig
                && (name == null ? ((SupportedValueConfig) that).name == null : name.equals(((SupportedValueConfig) that).name))
                && (resourceId == null ? ((SupportedValueConfig) that).resourceId == null : resourceId.equals(((SupportedValueConfig) that).resourceId));
    }

    public String getDisplayName(Context context) {
        Resources res = context.getResources();
        // Looks the name up among this app package's string resources, and getIdentifier returns 0
        // when no such resource exists.
        int id = res.getIdentifier(resourceId, "string", context.getPackageName());
        if (id != 0) {
            return res.getString(id);
        } else {
            // An unknown resource name gives empty text rather than an exception.
            return "";
        }
    }

    public String getName() {
        return name;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceId(String backendResourceID) {
        this.resourceId = backendResourceID;
    }
}
