/*
 * Exposes the mode entries of an HCModeTemplate as ModeInfo objects and writes them back.
 * getValues wraps the template's own entries in a fresh list on each call. setValues replaces the
 * template's list with new templates rebuilt from the given items, so the passed objects stay
 * unlinked from it.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.HCModeTemplate;
import com.bosch.tt.icomdata.pojo.ModeInfoTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

public class HCMode
        extends
        ComplexBlock
{
    public HCModeTemplate template;

    public HCMode( HCModeTemplate hcModeTemplate ) throws SemanticException
    {
        super(hcModeTemplate);
        this.template = hcModeTemplate;
    }

    public List<ModeInfo> getValues()
    {
        List<ModeInfo> list = new ArrayList<ModeInfo>();

        for (ModeInfoTemplate anInfo : this.template.getValues())
        {
            list.add(new ModeInfo(anInfo));
        }

        return list;
    }

    public void setValues( List<ModeInfo> values )
    {
        List<ModeInfoTemplate> infoList = new ArrayList<ModeInfoTemplate>();

        for (ModeInfo anInfo : values)
        {
            // Arguments go in holiday, manual, floordrying, auto order, the same order ModeInfo's
            // own constructor uses.
            infoList.add(new ModeInfoTemplate(anInfo.getHoliday(), anInfo.getManual(), anInfo.getFloordrying(), anInfo.getAuto()));
        }

        this.template.setValues(infoList);
    }
}
