package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Represents the element type StringValue.
 * Example: Load value
 * <code>
 *  {
 *  'value': "ref12|NO_FAULT"
 *  }
 * </code> 
 */
public class StringValue extends ComplexBlock implements PutBlock
{
    public StringValueTemplate template;
    
    public final static Logger logger = Logger.getLogger(StringValue.class.getName());

    /**
     * Construct a StringValue.
     *
     * @throws SemanticException  when the template is not complete.
     */
    public StringValue(StringValueTemplate stringValueTemplate) throws SemanticException
    {
        super(stringValueTemplate);
        
        this.template = stringValueTemplate;
    }

	/**
	 * Gets the value.
	 *
	 * @return  the value of an string element as String
	 */
	public String getValue()
	{	
		String value = this.template.getValue();
		String encoding = this.template.getValueCodingType();
		// Decoding happens only when the coding type is "base64" in any case; with no coding type
		// the raw stored value is returned.
		if ((encoding!=null)&&(encoding.equalsIgnoreCase("base64")))
		{
			value = Base64Utils.decode(value);
		}
        return value;
	}

	/**
	 * Sets the value.
	 *
	 * @param value the new value
	 */
	public void setValue(String value)
	{
		String decodedValue = value;
		String encoding = this.template.getValueCodingType();
		if ((encoding!=null)&&(encoding.equalsIgnoreCase("base64")))
		{
			// The template always holds the stored form, so with base64 set this stores the
			// encoded text, e.g. "OFF" is kept as its base64 form.
			decodedValue = Base64Utils.encode(value);
		}
		this.template.setValue(decodedValue);
	}
	
	/* (non-Javadoc)
	 * @see com.bosch.tt.icomdata.block.PutBlock#toJSON()
	 */
	@Override
	public String toJSON()
	{
		JSONObject obj = new JSONObject();

		try
		{
			// Writes the stored value without decoding, so base64 values go out still encoded,
			// matching what was received.
			obj.put("value", this.template.getValue());
		}
		catch (Exception e)
		{
			// On failure the error is only logged and the possibly empty object is still returned.
			logger.severe("Oops! " +  e.getMessage());
		}

		return obj.toString();
	}
	
	/**
 	 * Optional.
 	 *
 	 * @return the encoding or NULL if no valueCodingType is set.
 	 */
 	public String getValueCodingType()
	{
		return this.template.getValueCodingType();
	}
	
	/**
	 * Sets the valueCodingType.
	 *
	 * @param encoding the new value coding type
	 */
	public void setValueCodingType(String encoding)
	{
		// Changing the coding type does not re-encode the current value; set it before calling
		// setValue.
		this.template.setValueCodingType(encoding);
	}
}
