/*
 * Gson-mapped description of one operation mode: its index, name, type, resource id, and its lists
 * of temperature levels, switch point levels and observed values. It also has helpers that build
 * Android string and drawable identifiers from the resource id.
 */
package com.bosch.de.tt.evlazo.service.configuration.model;

import android.content.Context;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OperationModeConfig {
    @SerializedName("index")
    private int index;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private OperationModeConfigType type;
    @SerializedName("resource_id")
    private String resourceId;
    @SerializedName("temperature_levels")
    private List<TemperatureLevelConfig> temperatureLevels;
    @SerializedName("switch_point_levels")
    private List<SwitchPointLevelConfig> switchPointLevels;
    @SerializedName("observed_values")
    private List<ObservedValueConfig> observedValues;

    /**
     * Looks up the string named opmode_abreviation_ plus the resource id, so resource id auto
     * gives opmode_abreviation_auto. getIdentifier returns 0 when no such string exists, and the
     * fixed text Op mode is returned instead.
     */
    public String getAbbreviation(Context context) {
        String resourceIdentifier = "opmode_abreviation_" + resourceId;
        int drawableId = context.getResources().getIdentifier(resourceIdentifier, "string", context.getPackageName());
        if (drawableId == 0) {
            return "Op mode";
        } else {
            return context.getResources().getString(drawableId);
        }
    }

    /**
     * Lowercases the resource id and prefixes btn_, so AUTO becomes btn_auto. The result is 0 when
     * no such drawable exists, and resourceId must be non-null.
     */
    public int getIconRes(Context context) {
        String resourceIdentifier = "btn_" + resourceId.toLowerCase();
        return context.getResources().getIdentifier(resourceIdentifier, "drawable", context.getPackageName());
    }

    /**
     * Never returns null: a missing or unrecognised type reads as UNDEFINED, which the service's
     * supported-mode filter then drops.
     */
    public OperationModeConfigType getType() {
        return type != null ? type : OperationModeConfigType.UNDEFINED;
    }

    /**
     * Returns the raw resource id, not translated text.
     */
    public String getDisplayName() {
        return resourceId;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public List<ObservedValueConfig> getObservedValues() {
        return observedValues;
    }

    public List<SwitchPointLevelConfig> getSwitchPointLevelConfigs() {
        return switchPointLevels;
    }

    public List<TemperatureLevelConfig> getTemperatureLevelConfigs() {
        return temperatureLevels;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObservedValues(List<ObservedValueConfig> observedValues) {
        this.observedValues = observedValues;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSwitchPointLevelConfigs(List<SwitchPointLevelConfig> switchPointLevels) {
        this.switchPointLevels = switchPointLevels;
    }

    public void setTemperatureLevelConfigs(List<TemperatureLevelConfig> temperatureLevels) {
        this.temperatureLevels = temperatureLevels;
    }

    public void setType(OperationModeConfigType type) {
        this.type = type;
    }
}
