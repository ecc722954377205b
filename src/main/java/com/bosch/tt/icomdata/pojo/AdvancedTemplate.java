/*
 * Adds two integer flags, recordable and writeable, to the fields inherited from SimpleTemplate,
 * each mapped to a JSON key of the same name.
 */
package com.bosch.tt.icomdata.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Super class for templates with writeable and recordable fields.
 */
public abstract class AdvancedTemplate extends SimpleTemplate {

    @SerializedName("recordable")
    public Integer recordable;
    @SerializedName("writeable")
    public Integer writeable;

    public Integer getRecordable() {
        return recordable;
    }

    public Integer getWriteable() {
        return writeable;
    }

    public void setRecordable(final Integer recordable) {
        this.recordable = recordable;
    }

    public void setWritable(final Integer writeable) {
        this.writeable = writeable;
    }

    {
        // Every new instance starts with writeable set to 1, while recordable stays null until it
        // is set.
        writeable = 1;
    }
}
