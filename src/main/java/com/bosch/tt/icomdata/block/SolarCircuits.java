package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * 
 * This class implements the <code>Solar Circuits</code> block type . Solar
 * circuits describe the available solars. Structure: <code> 
 * 0   -> solarId 
 * 1   ->  /Solar/SolarCircuit_n
 *  2  ->  /Solar/SolarCircuit_n+1
 *  .   -> ..  
 *  ..   -> ..  
 * </code>
 * 
 * 
 */
public class SolarCircuits extends RefEnum 
{
	
	/**
	 * Status of circuit in the System
	 */
	public StringValue status;

	/**
	 * SolarYield is the total sum of yield
	 */
	public FloatValue solarYield;

	/**
	 * Displays temperature
	 */
	public FloatValue collectorTemperature;

	/**
	 * The percentage of the current pump modulation
	 */
	public FloatValue pumpModulation;

	/**
	 * ctor
	 * 
	 * @param refEnumTemplate
	 * @throws SemanticException when the template is not complete.
	 */
	public SolarCircuits(RefEnumTemplate refEnumTemplate) throws SemanticException
	{
		// Only the reference list comes from the template; status, yield, temperature and
		// modulation start null and stay so until their setters are called.
		super(refEnumTemplate);
	}

	/**
	 * @return The temperature of the collector within this circuit.
	 */
	public FloatValue getCollectorTemperature()
	{
		// Returns the stored object itself, so changes made by the caller affect this circuit.
		return collectorTemperature;
	}

	/**
	 * @return The percentage of the current pump modulation
	 */
	public FloatValue getPumpModulation()
	{
		return pumpModulation;
	}

	/**
	 * @return The total sum of the yield
	 */
	public FloatValue getSolarYield()
	{
		return solarYield;
	}

	/**
	 * Status of circuit in the System.
	 * 
	 * @return status identifier
	 */
	public StringValue getStatus()
	{
		return status;
	}

	/**
	 * @param collectorTemperature The temperature of the collector within this circuit.
	 */
	public void setCollectorTemperature(FloatValue collectorTemperature)
	{
		this.collectorTemperature = collectorTemperature;

	}

	/**
	 * @param pumpModulation The percentage of the current pump modulation
	 */
	public void setPumpModulation(FloatValue pumpModulation)
	{
		this.pumpModulation = pumpModulation;
	}

	/**
	 * @param solarYield The total sum of the yield
	 */
	public void setSolarYield(FloatValue solarYield)
	{
		this.solarYield = solarYield;
	}

	/**
	 * Status of circuit in the System.
	 *
	 * @param status the new status
	 */
	public void setStatus(StringValue status)
	{
		this.status = status;
	}
}
