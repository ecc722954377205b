/*
 * Thin view over one GroupValueItemTemplate, where every setter writes to the wrapped template.
 * GroupValue.getValues hands in the template itself, so setters on an item it returned change that
 * block's template directly, without a call to setValues.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.GroupValueItemTemplate;

/**
 * This class is used by the {@code GroupValue} block.
 * 
 */
public class GroupValueItem
{
    /**
     * Shared with the owning block's template list rather than copied.
     */
    public GroupValueItemTemplate template;

    public GroupValueItem( GroupValueItemTemplate aData )
    {
        this.template = aData;
    }

    public String getSid()
    {
        return this.template.getSid();
    }

    public String getType()
    {
        return this.template.getType();
    }

    public Float getValue()
    {
        return this.template.getValue();
    }

    public void setSid( final String aSid )
    {
        this.template.setSid(aSid);
    }

    public void setType( final String aType )
    {
        this.template.setType(aType);
    }

    public void setValue( final Float aValue )
    {
        this.template.setValue(aValue);
    }

}
