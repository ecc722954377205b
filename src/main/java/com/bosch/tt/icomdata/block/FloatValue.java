/*
 * Wraps a FloatValueTemplate as a writable block. Getters and setters pass straight through to the
 * shared template, so every holder of that template sees the change. isParticularState checks the
 * current value against the named states and returns the matching label. getUnitOfMeasure adjusts
 * the unit text for display, and toJSON builds the body used for writing, which carries only the
 * value.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class FloatValue
        extends
        AdvancedBlock
        implements
        PutBlock
{
    public static final Logger logger = Logger.getLogger(FloatValue.class.getName());

    /**
     * This is the same object that is passed to the superclass constructor, kept here with its
     * concrete type for the typed accessors.
     */
    public FloatValueTemplate template;

    public FloatValue( FloatValueTemplate aData ) throws SemanticException
    {
        super(aData);
        this.template = aData;
    }

    public float getMaxValue()
    {
        return this.template.getMaxValue();
    }

    public float getMinValue()
    {
        return this.template.getMinValue();
    }

    /**
     * Each map in the list can hold several name-to-value entries, and isParticularState walks all
     * of them.
     */
    public List<Map<String, Float>> getStates()
    {
        return this.template.getStates();
    }

    public float getValue()
    {
        return this.template.getValue();
    }

    public void setMaxValue( final float aMax )
    {
        this.template.setMaxValue(aMax);
    }

    public void setMinValue( final float aMin )
    {
        this.template.setMinValue(aMin);
    }

    public void setUnitOfMeasure( final String aUom )
    {
        this.template.setUnitOfMeasure(aUom);
    }

    public void setValue( final float aValue )
    {
        this.template.setValue(aValue);
    }

    /**
     * Prefixes the Celsius and Fahrenheit units with a degree sign for display.
     * @return the unit of measure
     */
    public String getUnitOfMeasure()
    {
        String aUom = template.getUnitOfMeasure();
        // The match is exact and case-sensitive, so "C" and "F" get the prefix while "c" or "K"
        // come back unchanged.
        if (aUom.equals("C") || aUom.equals("F"))
        {
            aUom = "\u00ba" + aUom;
        }
        return aUom;
    }

    public String isParticularState()
    {
        for (Map<String, Float> state : this.getStates())
        {
            for (Map.Entry<String, Float> entry : state.entrySet())
            {
                Float value = entry.getValue();

                // The tolerance is far below float resolution for ordinary values, so a value of
                // 21.5 matches only a state stored as exactly 21.5f. The first key that matches,
                // in list order and then map order, wins.
                boolean isParticularState = Math.abs(this.getValue() - value) < 0.00000001F;
                if (isParticularState)
                {
                    return entry.getKey();
                }
            }
        }
        // Reached when no state matches or when the state list is empty.
        return null;
    }

    @Override
    public String toJSON()
    {
        JsonObject jsonObj = new JsonObject();
        try
        {
            final Float value = this.template.getValue();
            // Only "value" is written, so min, max, unit and states are never sent; a value of
            // 21.5 gives {"value":21.5}.
            jsonObj.add("value", value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
        } catch (Exception ex)
        {
            // Any failure is logged and swallowed, so the caller gets whatever was added so far,
            // which can be just "{}".
            logger.severe("Oops! " + ex.getMessage());
        }
        return jsonObj.toString();
    }
}
