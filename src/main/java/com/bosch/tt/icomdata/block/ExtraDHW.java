package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * Extra hot water block with time, stop temperature and on/off state.
 */
public class ExtraDHW extends RefEnum {

    /**
     * <p/>
     * Constant used to deactivate the extra dhw mode.
     *
     */
    public static final float CANCEL_VALUE = 0.0f;

    /**
     * <p/>
     * Extra DHW mode ON.
     *
     */
    public static final String ON = "ON";

    /**
     * <p/>
     * Extra DHW mode OFF.
     *
     */
    public static final String OFF = "OFF";

    public FloatValue time;

    public FloatValue stopTemp;

    public StringValue status;

    public StringValue activationStatus;

    public ExtraDHW(RefEnumTemplate refEnumTemplate) throws SemanticException {

        super(refEnumTemplate);
    }

    /**
     * @return the activationStatus
     */
    public StringValue getActivationStatus() {

        return this.activationStatus;
    }

    /**
     * <p/>
     * Get the extra DHW status.
     *
     * @return the status
     */
    public StringValue getStatus() {

        return this.status;
    }

    /**
     * <p/>
     * Get the desired stop temperature set for extra DHW mode.
     *
     * @return the stopTemp
     */
    public FloatValue getStopTemp() {

        return this.stopTemp;
    }

    /**
     * <p/>
     * Get the time for extra DHW mode.
     *
     * @return the time
     */
    public FloatValue getTime() {

        return this.time;
    }

    /**
     * <p/>
     * Check if the Extra DHW is activated.
     *
     * @return {@code true} if the extra DHW is activated; {@code false} otherwise.
     */
    public boolean isActivated() {

        // Matches "ON" in any case; a null status counts as off.
        return (this.activationStatus != null) ? this.activationStatus.getValue().equalsIgnoreCase(ON) : false;
    }

    /**
     * @param activationStatus
     *            the activationStatus to set
     */
    public void setActivationStatus(StringValue activationStatus) {

        this.activationStatus = activationStatus;
    }

    /**
     * <p/>
     * Set the status for the extra DHW.
     *
     * @param status
     *            the status to set
     */
    public void setStatus(StringValue status) {

        this.status = status;
    }

    /**
     * <p/>
     * Set the desired stop temperature for the extra DHW.
     *
     * @param stopTemp
     *            the stopTemp to set
     */
    public void setStopTemp(FloatValue stopTemp) {

        this.stopTemp = stopTemp;
    }

    /**
     * <p/>
     * Set the time for the extra DHW.
     *
     * @param time
     *            the time to set
     */
    public void setTime(FloatValue time) {

        this.time = time;
    }

}
