/*
 * Domestic hot water circuit that adds actual temperature, water flow, working time and an
 * ExtraDHW sub-resource to Circuit. Each of these fields is null until its setter is called. It
 * fixes the abstract settings: a 0 to 60 temperature range, a step of 1, and no temporary room
 * setpoint.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

public class DHWCircuit extends Circuit {

    public FloatValue actualTemp;

    public ExtraDHW extraDHW;

    public FloatValue waterFlow;

    public FloatValue workingTime;

    /**
     * One static instance shared by every DHW circuit, so changing it affects them all.
     */
    public static final ValueRange temperatureRange = new ValueRange(0.0f, 60.0f);

    public DHWCircuit(RefEnumTemplate refEnumTemplate) throws SemanticException {

        super(refEnumTemplate);
    }

    /**
     * @return the actualTemp
     */
    public FloatValue getActualTemp() {

        return this.actualTemp;
    }

    /**
     * @return the extraDHW
     */
    public ExtraDHW getExtraDHW() {

        return this.extraDHW;
    }

    @Override
    public float getTemperatureIncrement() {

        // Setpoint step size; a float, so 1 becomes 1.0f.
        return 1;
    }

    @Override
    public ValueRange getTemperatureRange() {

        // The same shared range is returned on every call, whatever the circuit data.
        return temperatureRange;
    }

    /**
     * @return the waterFlow
     */
    public FloatValue getWaterFlow() {

        return this.waterFlow;
    }

    /**
     * @return the workingTime
     */
    public FloatValue getWorkingTime() {

        return this.workingTime;
    }

    @Override
    public boolean hasTemporaryRoomSetpoint() {

        // Always false, so callers checking it should not expect getTemporaryRoomSetpoint to carry
        // data for this circuit.
        return false;
    }

    /**
     * @param actualTemp
     *            the actualTemp to set
     */
    public void setActualTemp(FloatValue actualTemp) {

        this.actualTemp = actualTemp;
    }

    /**
     * @param extraDHW
     *            the extraDHW to set
     */
    public void setExtraDHW(ExtraDHW extraDHW) {

        this.extraDHW = extraDHW;
    }

    /**
     * @param waterFlow
     *            the waterFlow to set
     */
    public void setWaterFlow(FloatValue waterFlow) {

        this.waterFlow = waterFlow;
    }

    /**
     * @param workingTime
     *            the workingTime to set
     */
    public void setWorkingTime(FloatValue workingTime) {

        this.workingTime = workingTime;
    }

}
