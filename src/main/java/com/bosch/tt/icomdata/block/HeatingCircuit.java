/*
 * Holds one heating circuit's reference block together with the sub-blocks hung under it, such as
 * temperatures, curve settings, operating mode info and the prineNix block. The constructor only
 * hands the template to Circuit. Every sub-block field starts null and is filled later through its
 * setter, so each getter can return null until then. The class also fixes the circuit's setpoint
 * rules: a 0.5 step within 5.0 to 30.0, and a temporary setpoint that counts only when present and
 * not -1.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.logging.Logger;

public class HeatingCircuit
    extends
        Circuit
{
    /**
     * Used only by hasTemporaryRoomSetpoint, which logs its result at info level on every call.
     */
    public static final Logger logger = Logger.getLogger(HeatingCircuit.class.getName());

    /**
     * Static and shared by all heating circuits; with the 0.5 increment, (30.0 - 5.0) / 0.5 = 50
     * steps span it.
     */
    public static final ValueRange TEMPERATURE_RANGE = new ValueRange(5.0F, 30.0F);

    /**
     * The sub-block fields are public and the setters store whatever they are given, so callers
     * can assign them directly, clear them to null or replace them at any time.
     */
    public FloatValue actualSupplyTemperature;

    public RefEnum heatingCurveSetting;

    public FloatValue temperatureRoomSetpoint;

    public FloatValue fastHeatupFactor;

    public FloatValue suWiThreshold;

    public FloatValue designTemp;

    public FloatValue heatCurveMin;

    public FloatValue heatCurveMax;

    public FloatValue roomTempOffset;

    public FloatValue pumpModulation;

    public FloatValue solarInfluence;

    public FloatValue roomInfluence;

    public FloatValue supplyTemperatureSetpoint;

    /**
     * Typed as CANPrineNix, so an EMSPrineNix built by ObjectFactory cannot be stored here.
     */
    public CANPrineNix prineNix;

    public HCMode currentOpModeInfo;

    public StringValue controlType;

    public FloatValue roomtemperature;

    public StringValue setpointOptimization;

    public FloatValue getActualSupplyTemperature()
    {
        return actualSupplyTemperature;
    }

    public StringValue getControlType()
    {
        return controlType;
    }

    public HCMode getCurrentOpModeInfo()
    {
        return currentOpModeInfo;
    }

    public FloatValue getDesignTemp()
    {
        return designTemp;
    }

    public FloatValue getFastHeatupFactor()
    {
        return fastHeatupFactor;
    }

    public FloatValue getHeatCurveMax()
    {
        return heatCurveMax;
    }

    public FloatValue getHeatCurveMin()
    {
        return heatCurveMin;
    }

    public RefEnum getHeatingCurveSetting()
    {
        return this.heatingCurveSetting;
    }

    public CANPrineNix getPrineNix()
    {
        return this.prineNix;
    }

    public FloatValue getPumpModulation()
    {
        return pumpModulation;
    }

    public FloatValue getRoomInfluence()
    {
        return roomInfluence;
    }

    public FloatValue getRoomTempOffset()
    {
        return roomTempOffset;
    }

    public FloatValue getRoomtemperature()
    {
        return roomtemperature;
    }

    public StringValue getSetpointOptimization()
    {
        return setpointOptimization;
    }

    public FloatValue getSolarInfluence()
    {
        return solarInfluence;
    }

    public FloatValue getSuWiThreshold()
    {
        return suWiThreshold;
    }

    public FloatValue getSupplyTemperatureSetpoint()
    {
        return supplyTemperatureSetpoint;
    }

    @Override
    public float getTemperatureIncrement()
    {
        // A fixed step; both bounds of the range are whole multiples of it.
        return 0.5f;
    }

    @Override
    public ValueRange getTemperatureRange()
    {
        return HeatingCircuit.TEMPERATURE_RANGE;
    }

    public FloatValue getTemperatureRoomSetpoint()
    {
        return this.temperatureRoomSetpoint;
    }

    @Override
    public boolean hasTemporaryRoomSetpoint()
    {
        // The check runs twice, once for the log line and once for the result;
        // temporaryRoomSetpoint comes from Circuit.
        logger.info(" hasTemporaryRoomSetpoint: " + (this.temporaryRoomSetpoint != null && this.temporaryRoomSetpoint.getValue() != -1));
        // -1 marks the absence of a temporary setpoint: null or -1 gives false, and a value such
        // as 22.0 gives true.
        return this.temporaryRoomSetpoint != null && this.temporaryRoomSetpoint.getValue() != -1;
    }

    public HeatingCircuit( RefEnumTemplate aData ) throws SemanticException
    {
        super(aData);
    }

    public void setActualSupplyTemperature( final FloatValue aTemp )
    {
        this.actualSupplyTemperature = aTemp;
    }

    public void setControlType( final StringValue aControlType )
    {
        this.controlType = aControlType;
    }

    public void setCurrentOpModeInfo( final HCMode aMode )
    {
        this.currentOpModeInfo = aMode;
    }

    public void setDesignTemp( final FloatValue aDesignTemp )
    {
        this.designTemp = aDesignTemp;
    }

    public void setFastHeatupFactor( final FloatValue aFastHeatupFactor )
    {
        this.fastHeatupFactor = aFastHeatupFactor;
    }

    public void setHeatCurveMax( final FloatValue aHeatCurveMax )
    {
        this.heatCurveMax = aHeatCurveMax;
    }

    public void setHeatCurveMin( final FloatValue aHeatCurveMin )
    {
        this.heatCurveMin = aHeatCurveMin;
    }

    public void setHeatingCurveSetting( final RefEnum aHeatingCurveSetting )
    {
        this.heatingCurveSetting = aHeatingCurveSetting;
    }

    public void setPrineNix( final CANPrineNix aPrineNix )
    {
        this.prineNix = aPrineNix;
    }

    public void setPumpModulation( final FloatValue aPumpModulation )
    {
        this.pumpModulation = aPumpModulation;
    }

    public void setRoomInfluence( final FloatValue aRoomInfluence )
    {
        this.roomInfluence = aRoomInfluence;
    }

    public void setRoomTempOffset( final FloatValue aRoomTempOffset )
    {
        this.roomTempOffset = aRoomTempOffset;
    }

    public void setRoomtemperature( final FloatValue aRoomtemperature )
    {
        this.roomtemperature = aRoomtemperature;
    }

    public void setSetpointOptimization( final StringValue aSetpointOptimization )
    {
        this.setpointOptimization = aSetpointOptimization;
    }

    public void setSolarInfluence( final FloatValue aSolarInfluence )
    {
        this.solarInfluence = aSolarInfluence;
    }

    public void setSuWiThreshold( final FloatValue aSuWiThreshold )
    {
        this.suWiThreshold = aSuWiThreshold;
    }

    public void setSupplyTemperatureSetpoint( FloatValue aSetpoint )
    {
        this.supplyTemperatureSetpoint = aSetpoint;
    }

    public void setTemperatureRoomSetpoint( final FloatValue aTempRoomSetpoint )
    {
        this.temperatureRoomSetpoint = aTempRoomSetpoint;
    }
}
