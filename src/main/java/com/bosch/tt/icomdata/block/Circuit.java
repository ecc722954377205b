package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * Base for circuits; subclasses give temperature range, step and temporary setpoint support.
 */
public abstract class Circuit extends RefEnum {

    /**
     * <p/>
     * Marker that indicates the temporary room setpoint is not set.
     *
     */
    public static final float TEMPORARY_ROOM_SETPOINT_NOT_SET = -1.0f;

    public FloatValue currentSetpoint;

    public StringValue status;

    public StringValue operationMode;

    public FloatValue temporaryRoomSetpoint;

    public RefEnum temperatureLevels;

    public RefEnum switchPrograms;

    public SwitchProgram switchProgram;

    public StringValue activeSwitchProgram;

    public String defaultSwitchProgramName;

    public Circuit(RefEnumTemplate refEnumTemplate) throws SemanticException {

        super(refEnumTemplate);
    }

    /**
     * @return the activeSwitchProgram
     */
    public StringValue getActiveSwitchProgram() {

        return this.activeSwitchProgram;
    }

    /**
     * @return the currentSetpoint
     */
    public FloatValue getCurrentSetpoint() {

        return this.currentSetpoint;
    }

    /**
     * @return the defaultSwitchProgramName
     */
    public String getDefaultSwitchProgramName() {

        return this.defaultSwitchProgramName;
    }

    /**
     * @return the operationMode
     */
    public StringValue getOperationMode() {

        return this.operationMode;
    }

    /**
     * @return the status
     */
    public StringValue getStatus() {

        return this.status;
    }

    /**
     * @return the switchProgram
     */
    public SwitchProgram getSwitchProgram() {

        return this.switchProgram;
    }

    /**
     * @return the switchPrograms
     */
    public RefEnum getSwitchPrograms() {

        return this.switchPrograms;
    }

    /**
     * @return the temperatureIncrement
     */
    public abstract float getTemperatureIncrement();

    /**
     * @return the temperatureLevels
     */
    public RefEnum getTemperatureLevels() {

        return this.temperatureLevels;
    }

    /**
     * @return the temperatureRange
     */
    public abstract ValueRange getTemperatureRange();

    /**
     * @return the temporaryRoomSetpoint
     */
    public FloatValue getTemporaryRoomSetpoint() {

        return this.temporaryRoomSetpoint;
    }

    /**
     * @return the hasTemporaryRoomSetpoint
     */
    public abstract boolean hasTemporaryRoomSetpoint();

    /**
     * @param activeSwitchProgram
     *            the activeSwitchProgram to set
     */
    public void setActiveSwitchProgram(StringValue activeSwitchProgram) {

        this.activeSwitchProgram = activeSwitchProgram;
    }

    /**
     * @param currentSetpoint
     *            the currentSetpoint to set
     */
    public void setCurrentSetpoint(FloatValue currentSetpoint) {

        this.currentSetpoint = currentSetpoint;
    }

    /**
     * @param defaultSwitchProgramName
     *            the defaultSwitchProgramName to set
     */
    public void setDefaultSwitchProgramName(String defaultSwitchProgramName) {

        this.defaultSwitchProgramName = defaultSwitchProgramName;
    }

    /**
     * @param operationMode
     *            the operationMode to set
     */
    public void setOperationMode(StringValue operationMode) {

        this.operationMode = operationMode;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(StringValue status) {

        this.status = status;
    }

    /**
     * @param switchProgram
     *            the switchProgram to set
     */
    public void setSwitchProgram(SwitchProgram switchProgram) {

        this.switchProgram = switchProgram;
    }

    /**
     * @param switchPrograms
     *            the switchPrograms to set
     */
    public void setSwitchPrograms(RefEnum switchPrograms) {

        this.switchPrograms = switchPrograms;
    }

    /**
     * @param temperatureLevels
     *            the temperatureLevels to set
     */
    public void setTemperatureLevels(RefEnum temperatureLevels) {

        this.temperatureLevels = temperatureLevels;
    }

    /**
     * @param temporaryRoomSetpoint
     *            the temporaryRoomSetpoint to set
     */
    public void setTemporaryRoomSetpoint(FloatValue temporaryRoomSetpoint) {

        this.temporaryRoomSetpoint = temporaryRoomSetpoint;
    }

    /**
     * <p/>
     * Gets the name of the currently active switch program.
     * 
     * @return The name of the current active switch program. If the switch program is not set for this circuit, it
     *         returns the default switch program name of this circuit.
     */
    public String currentSwitchProgramName() {

        // Falls back to the default name when no active program is stored, which may itself be
        // null.
        return (this.activeSwitchProgram != null) ? this.activeSwitchProgram.getValue() : this.defaultSwitchProgramName;
    }

    /**
     * Drops only the cached switch program data; setpoints, status and mode stay.
     */
    public void clearStoredData() {

        this.activeSwitchProgram = null;
        this.switchPrograms = null;
        this.switchProgram = null;
    }

}
