/*
 * Read-only view over one NotificationTemplate, which either wraps an existing template or builds
 * a new one from seven fields. The short getters read the template's fields back.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.NotificationTemplate;

public class Notification
{
    public NotificationTemplate template;

    public Notification( NotificationTemplate aData )
    {
        this.template = aData;
    }

    public Notification( String aTimestamp, String aCategory, String aIcom, String aOrigin, String aErrorName, Integer anErrorState, String anErrorText )
    {
        // Fields are passed in constructor order, and Notifications.setValues relies on getDlv,
        // getCat, getDcd, getOrig, getAct, getCcd and getFc filling these same positions.
        this.template = new NotificationTemplate(aTimestamp, aCategory, aIcom, aOrigin, aErrorName, anErrorState, anErrorText);
    }

    public String getDlv()
    {
        return this.template.getDlv();
    }

    public String getCat()
    {
        return this.template.getCat();
    }

    public String getAct()
    {
        return this.template.getAct();
    }

    public int getCcd()
    {
        return this.template.getCcd();
    }

    public String getDcd()
    {
        return this.template.getDcd();
    }

    public String getFc()
    {
        return this.template.getFc();
    }

    public String getOrig()
    {
        return this.template.getOrig();
    }
}
