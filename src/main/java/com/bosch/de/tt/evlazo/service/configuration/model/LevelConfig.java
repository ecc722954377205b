/*
 * Abstract base for configured levels that carries a name, a path and a string resource id.
 * Equality is by value over those three fields, and the display text is looked up from Android
 * string resources.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public abstract class LevelConfig implements Serializable, Cloneable {
    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;
    @SerializedName("resource_id")
    private String resourceId;

    /**
     * Each field is compared null-safely: two nulls count as equal, and a null against a non-null
     * does not. Example: both names null with the same path and resource id gives true.
     */
    @Override
    public boolean equals(Object that) {
        return (((that instanceof LevelConfig))
                && (name == null && ((LevelConfig) that).name == null || (name != null && name.equals(((LevelConfig) that).name)))
                && (path == null && ((LevelConfig) that).path == null || (path != null && path.equals(((LevelConfig) that).path)))
                && (resourceId == null && ((LevelConfig) that).resourceId == null || (resourceId != null && resourceId.equals(((LevelConfig) that).resourceId))));
    }

    /**
     * Resolves resourceId as the name of a string resource in the app's own package. getIdentifier
     * returns 0 for an unknown name, and getString then throws Resources.NotFoundException.
     */
    public String getTranslatedName(Context context) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        return resources.getString(resources.getIdentifier(resourceId, "string", packageName));
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
