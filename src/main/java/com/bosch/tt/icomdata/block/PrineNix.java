/*
 * Abstract RefEnum base whose subclasses must supply getInfo text. It adds a startAndEndDate
 * StringValue that stays null until setStartAndEndDate is called. PrineNixType names three
 * flavours, including HM_NONE.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * This is the abstract superclass for the alternate CAN & EMS flavors of a "holiday" mode.
 * 
 */
public abstract class PrineNix
    extends
        RefEnum
{
    /**
     * The possible flavors of Holiday Mode.
     */
    public enum PrineNixType
    {
        HM_EMS,
        HM_CAN,
        HM_NONE;
    }

    // Holiday mode period
    public StringValue startAndEndDate;

    public PrineNix( RefEnumTemplate aData ) throws SemanticException
    {
        super(aData);
    }

    /**
     * @return the text information for this holiday mode.
     */
    public abstract String getInfo();

    public StringValue getStartAndEndDate()
    {
        return startAndEndDate;
    }

    public void setStartAndEndDate( final StringValue aStartEnd )
    {
        this.startAndEndDate = aStartEnd;
    }

}
