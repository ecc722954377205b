/*
 * Read-only view over a RecordTemplate, which either wraps an existing template or builds a fresh
 * one from two Integers; getC and getY read its fields as int.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RecordTemplate;

/**
 * This class is used by the {@code Recording} block.
 * 
 */
public class Record
{
    public RecordTemplate template;

    public Record( RecordTemplate aData )
    {
        this.template = aData;
    }

    public Record( Integer aTime, Integer aValue )
    {
        this.template = new RecordTemplate(aTime, aValue);
    }

    public int getC()
    {
        return this.template.getC();
    }

    public int getY()
    {
        return this.template.getY();
    }

}
