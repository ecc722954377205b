/*
 * Wraps a HistoricalDataTemplate as a writable block of per-entry records. getValues and setValues
 * convert between HistoricalDataItem wrappers and the template's item list, and both keep the list
 * order. toJSON writes the template type followed by the serialised item list.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.HistoricalDataItemTemplate;
import com.bosch.tt.icomdata.pojo.HistoricalDataTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class HistoricalData
        extends
        AdvancedBlock
        implements
        PutBlock
{
    public static final Logger logger = Logger.getLogger(HistoricalData.class.getName());

    public HistoricalDataTemplate template;

    public HistoricalData( HistoricalDataTemplate aData ) throws SemanticException
    {
        super(aData);
        this.template = aData;
    }

    public ArrayList<HistoricalDataItem> getValues()
    {
        ArrayList<HistoricalDataItem> aValues = new ArrayList<HistoricalDataItem>();

        // A new list is built on every call, but the items share their templates with this block,
        // so item setters change it directly.
        for (HistoricalDataItemTemplate anItem : this.template.getValues())
        {
            aValues.add(new HistoricalDataItem(anItem));
        }
        return aValues;
    }

    public void setValues( ArrayList<HistoricalDataItem> aValues )
    {
        List<HistoricalDataItemTemplate> aValueList = new ArrayList<HistoricalDataItemTemplate>();

        for (HistoricalDataItem anItem : aValues)
        {
            // The constructor argument order is day, gas, water, duration, and swapping getters
            // here would mix up the counts without any error.
            aValueList.add(new HistoricalDataItemTemplate(anItem.getDay(), anItem.getGasConsumption(), anItem.getWaterConsumption(), anItem.getDuration()));
        }
        this.template.setValues(aValueList);
    }

    @Override
    public String toJSON()
    {
        JsonObject jsonObj = new JsonObject();
        try
        {
            // "type" is added first, so if serialising the values fails, the logged result still
            // carries the type, as in {"type":"..."}.
            jsonObj.addProperty("type", this.template.getType());
            String aValues = new Gson().toJson(this.template.getValues());
            // Reparsed so the list nests as a JSON array instead of a quoted string.
            jsonObj.add("values", JsonParser.parseString(aValues));
        } catch (Exception ex)
        {
            logger.severe("Oops! " + ex.getMessage());
        }
        return jsonObj.toString();
    }

    /**
     * Returns the live template, so changes to it reach toJSON.
     */
    public HistoricalDataTemplate getTemplate()
    {
        return this.template;
    }
}
