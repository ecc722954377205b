/*
 * A switch program: a reference to the setpoint property, limits on the number of switch points
 * overall and per day, a time raster, a writeable flag and the list of SwitchPointTemplate
 * entries. semanticCheck runs the parent's checks, requires all six fields to be present, then
 * validates each switch point and finally the setpoint reference. clone builds a new program whose
 * switch point list and points are new objects, while the setpoint reference is shared.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SwitchProgramTemplate extends SimpleTemplate implements Cloneable {

    @SerializedName("setpointProperty")
    private ReferenceTemplate setpointProperty;
    @SerializedName("maxNbOfSwitchPoints")
    private Integer maxNbOfSwitchPoints;
    @SerializedName("maxNbOfSwitchPointsPerDay")
    private Integer maxNbOfSwitchPointsPerDay;
    @SerializedName("switchPointTimeRaster")
    private Integer switchPointTimeRaster;
    /**
     * This class extends SimpleTemplate rather than AdvancedTemplate, so writeable is its own
     * field with no default value; it stays null until it is set or read from JSON.
     */
    @SerializedName("writeable")
    private Integer writeable;
    @SerializedName("switchPoints")
    private List<SwitchPointTemplate> switchPoints;

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        // The three limits and the raster are tested only for presence.
        if (setpointProperty == null || maxNbOfSwitchPoints == null || maxNbOfSwitchPointsPerDay == null
                || switchPointTimeRaster == null || writeable == null || switchPoints == null) {
            throw new SemanticException();
        }
        for (final SwitchPointTemplate switchPoint : switchPoints) {
            switchPoint.semanticCheck();
        }
        setpointProperty.semanticCheck();
    }

    @Override
    public SwitchProgramTemplate clone() {
        final SwitchProgramTemplate clone = new SwitchProgramTemplate();
        clone.setId(this.getId());
        clone.setType(this.getType());
        // The same ReferenceTemplate object is passed on, so changing its id or uri through either
        // program also changes the other.
        clone.setSetpointProperty(setpointProperty);
        clone.setMaxNbOfSwitchPoints(maxNbOfSwitchPoints);
        clone.setMaxNbOfSwitchPointsPerDay(maxNbOfSwitchPointsPerDay);
        clone.setSwitchPointTimeRaster(switchPointTimeRaster);
        clone.setWriteable(writeable);
        // Requires switchPoints to be non-null. Each point is copied through
        // SwitchPointTemplate.clone into a new ArrayList, so edits to the clone's points or list
        // leave this program untouched.
        final List<SwitchPointTemplate> cloneSwitchPoints = new ArrayList<>();
        for (final SwitchPointTemplate switchPoint : switchPoints) {
            cloneSwitchPoints.add(switchPoint.clone());
        }
        clone.setSwitchPoints(cloneSwitchPoints);
        return clone;
    }

    public Integer getMaxNbOfSwitchPoints() {
        return maxNbOfSwitchPoints;
    }

    public Integer getMaxNbOfSwitchPointsPerDay() {
        return maxNbOfSwitchPointsPerDay;
    }

    public ReferenceTemplate getSetpointProperty() {
        return setpointProperty;
    }

    public Integer getSwitchPointTimeRaster() {
        return switchPointTimeRaster;
    }

    public List<SwitchPointTemplate> getSwitchPoints() {
        return switchPoints;
    }

    public Integer getWriteable() {
        return writeable;
    }

    public void setMaxNbOfSwitchPoints(final Integer maxNbOfSwitchPoints) {
        this.maxNbOfSwitchPoints = maxNbOfSwitchPoints;
    }

    public void setMaxNbOfSwitchPointsPerDay(final Integer maxNbOfSwitchPointsPerDay) {
        this.maxNbOfSwitchPointsPerDay = maxNbOfSwitchPointsPerDay;
    }

    public void setSetpointProperty(final ReferenceTemplate setpointProperty) {
        this.setpointProperty = setpointProperty;
    }

    public void setSwitchPointTimeRaster(final Integer switchPointTimeRaster) {
        this.switchPointTimeRaster = switchPointTimeRaster;
    }

    public void setSwitchPoints(final List<SwitchPointTemplate> switchPoints) {
        this.switchPoints = switchPoints;
    }

    public void setWriteable(final Integer writeable) {
        this.writeable = writeable;
    }
}
