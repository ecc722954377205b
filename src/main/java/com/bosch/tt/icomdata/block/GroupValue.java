/*
 * Wraps a GroupValueTemplate as a writable block. Callers see the items keyed by sid, while the
 * template keeps them as a list. getValues and setValues convert between the two shapes, and
 * toJSON serialises the template's list with Gson for writing.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.GroupValueItemTemplate;
import com.bosch.tt.icomdata.pojo.GroupValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class GroupValue
        extends
        SimpleBlock
        implements
        PutBlock
{
    public static final Logger logger = Logger.getLogger(GroupValue.class.getName());

    public GroupValueTemplate template;

    public GroupValue( GroupValueTemplate aData ) throws SemanticException
    {
        super(aData);
        this.template = aData;
    }

    public Map<String, GroupValueItem> getValues()
    {
        // the template holds a list; expose it keyed by sid
        Map<String, GroupValueItem> aValues = new HashMap<String, GroupValueItem>();

        // A new map is built on every call, and items with the same sid collapse into one, with
        // the later item in the list winning.
        for (GroupValueItemTemplate anItem : this.template.getValues())
        {
            aValues.put(anItem.getSid(), new GroupValueItem(anItem));
        }

        return aValues;
    }

    public void setValues( final Map<String, GroupValueItem> aValues )
    {
        List<GroupValueItemTemplate> aValueList = new ArrayList<GroupValueItemTemplate>();

        // The map keys are ignored and each item's own sid is written instead; the list order
        // follows the map's iteration order, which for a HashMap is unspecified.
        for (GroupValueItem anItem : aValues.values())
        {
            aValueList.add(new GroupValueItemTemplate(anItem.getSid(), anItem.getType(), anItem.getValue()));
        }

        this.template.setValues(aValueList);
    }

    @Override
    public String toJSON()
    {
        JsonObject jsonObj = new JsonObject();
        try
        {
            String aValues = new Gson().toJson(this.template.getValues());
            // Reparsing the Gson string turns it into a JsonElement, so it nests as an array
            // rather than a quoted string, giving {"values":[...]}.
            jsonObj.add("values", JsonParser.parseString(aValues));
        } catch (Exception ex)
        {
            logger.severe("Oops! " + ex.getMessage());
        }
        return jsonObj.toString();
    }

    /**
     * Returns the live template, not a copy.
     */
    public GroupValueTemplate getTemplate()
    {
        return this.template;
    }
}
