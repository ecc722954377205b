/*
 * Read-only block over a RecordingTemplate. getRecording wraps each RecordTemplate in a new Record
 * list on every call, and getRecordedResource wraps the template's resource in a new Reference
 * each time. The remaining getters pass strings straight through. There are no setters and no
 * toJSON, so it is not a PutBlock.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RecordTemplate;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

public class Recording
        extends
        AdvancedBlock
{
    public RecordingTemplate template;

    public Recording( RecordingTemplate aData ) throws SemanticException
    {
        super(aData);
        this.template = aData;
    }

    public List<Record> getRecording()
    {
        List<Record> list = new ArrayList<Record>();

        for (RecordTemplate aTemplateAnItem : this.template.getRecording())
        {
            list.add(new Record(aTemplateAnItem));
        }

        return list;
    }

    public String getInterval()
    {
        return this.template.getInterval();
    }

    public Reference getRecordedResource()
    {
        return new Reference(this.template.getRecordedResource());
    }

    public String getRecordingType()
    {
        return this.template.getRecordingType();
    }

    public String getSampleRate()
    {
        return this.template.getSampleRate();
    }

}
