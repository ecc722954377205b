/*
 * Wraps a NotificationsTemplate's list as Notification objects and writes a list back. getValues
 * wraps the template's own entries in a new list on each call. setValues builds fresh templates
 * from the given items and replaces the template list, so the passed objects stay unlinked from
 * it.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.NotificationTemplate;
import com.bosch.tt.icomdata.pojo.NotificationsTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

/**
 * Block holding a list of notifications (errors).
 */
public class Notifications
    extends
        AdvancedBlock
{
    public NotificationsTemplate template;

    public Notifications( NotificationsTemplate aData ) throws SemanticException
    {
        super(aData);
        this.template = aData;
    }

    public List<Notification> getValues()
    {
        List<Notification> list = new ArrayList<Notification>();

        for (NotificationTemplate anItem : this.template.getValues())
        {
            list.add(new Notification(anItem));
        }

        return list;
    }

    public void setValues( List<Notification> aValues )
    {
        List<NotificationTemplate> aList = new ArrayList<NotificationTemplate>();

        for (Notification anItem : aValues)
        {
            // getCcd's int is boxed again with Integer.valueOf, because the template constructor
            // takes an Integer.
            aList.add(new NotificationTemplate(anItem.getDlv(), anItem.getCat(), anItem.getDcd(), anItem.getOrig(), anItem.getAct(), Integer.valueOf(anItem.getCcd()),
                    anItem.getFc()));
        }

        this.template.setValues(aList);
    }
}
