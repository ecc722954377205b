/*
 * Thin view over one HistoricalDataItemTemplate holding day, duration, gas and water counts as
 * boxed Integer. Every setter writes straight to the wrapped template. HistoricalData.getValues
 * shares that template rather than copying it, so changes show up in that block's JSON without a
 * call to setValues.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.HistoricalDataItemTemplate;

/**
 * this object class is used for the HISTORICAL_DATA template.
 * 
 */
public class HistoricalDataItem
{
    /**
     * Set once in the constructor, and every accessor reads or writes through it.
     */
    public HistoricalDataItemTemplate template;

    public HistoricalDataItem( HistoricalDataItemTemplate aData )
    {
        this.template = aData;
    }

    public Integer getDay()
    {
        return this.template.getDay();
    }

    public Integer getDuration()
    {
        return this.template.getDuration();
    }

    public Integer getGasConsumption()
    {
        return this.template.getGasConsumption();
    }

    public Integer getWaterConsumption()
    {
        return this.template.getWaterConsumption();
    }

    public void setDay( Integer aDay )
    {
        this.template.setDay(aDay);
    }

    public void setDuration( final Integer aDuration )
    {
        this.template.setDuration(aDuration);
    }

    public void setGasConsumption( final Integer oGasConsumption )
    {
        this.template.setGasConsumption(oGasConsumption);
    }

    public void setWaterConsumption( final Integer aWaterConsumption )
    {
        this.template.setWaterConsumption(aWaterConsumption);
    }

}
