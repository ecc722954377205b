/*
 * Thin read-only view over a ModeInfoTemplate with four string fields. HCMode wraps existing
 * templates through the first constructor, and it rebuilds templates from these getters when
 * writing back.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ModeInfoTemplate;

/**
 * This class is used by the {@code HCMode} block.
 * 
 */
public class ModeInfo
{
    public ModeInfoTemplate template;

    public ModeInfo( ModeInfoTemplate aData )
    {
        this.template = aData;
    }

    /**
     * Standard constructor
     */
    public ModeInfo( String holiday, String manual, String floordrying, String auto )
    {
        // Arguments keep the template constructor's order: holiday, manual, floordrying, auto.
        this.template = new ModeInfoTemplate(holiday, manual, floordrying, auto);
    }

    public String getAuto()
    {
        return this.template.getAuto();
    }

    public String getFloordrying()
    {
        return this.template.getFloordrying();
    }

    public String getHoliday()
    {
        return this.template.getHoliday();
    }

    public String getManual()
    {
        return this.template.getManual();
    }

}
