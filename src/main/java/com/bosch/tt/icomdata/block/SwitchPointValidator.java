package com.bosch.tt.icomdata.block;

import java.util.List;

/**
 * Validates single SwitchPoints of a switch program.
 * Neither check for contiguous nor compliance to unit type is made here.
 */
public class SwitchPointValidator 
{
	/**
	 * Every switch point in switch program must have a valid time value,
	 * here from 0 to 1439 
	 *
	 * @param sw the SwitchPoint
	 * @return true if the Switchpoint is valid
	 */
	private static boolean isValidSwitchPoint(SwitchPoint sw)
	{
		boolean isValid = true;
		// 1440 is excluded, so valid times are 0 to 1439 even though LAST_MINUTE_OF_DAY is 1440.
		if ((sw.getTime()<0)  || (sw.getTime()>=1440))
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	/**
	 * Checks if a SwitchPoint has POINT_FLOAT and is in a valid Range
	 * Time should be valid too.
	 *
	 * @param sw the SwitchPoint
	 * @param range the value range
	 * @return true if the switch Point is valid within the given range
	 */
	public static boolean isValidFreeSwitchPoint(SwitchPoint sw, ValueRange range)
	{
		boolean isValid = false;
		String switchPointSetpoint = sw.getSetpoint();
		boolean isTimeValid = isValidSwitchPoint(sw);

		if (isTimeValid)
		{
			// Only numeric setpoints can pass; levels always fail here, so the parse below only
			// sees strings that isNumeric accepted.
			if (sw.getKind().equals(SwitchPoint.SwitchPointKind.POINT_FLOAT))
			{
				Float valueDouble = Float.valueOf(switchPointSetpoint);
				if (range.inRange(valueDouble))
				{
					isValid = true;
				}
			}
		}

		return isValid;
	}
	
	/**
	 * Checks if a switch program has valid switch points.
	 * POINT_STRING and is in List
	 * Time should be valid too.
	 *
	 * @param sw the SwitchPoint
	 * @param levelDescriptions List of String
	 * @return true if the switch Point is valid within the given range
	 */ 
	public static boolean isValidLevelSwitchPoint(SwitchPoint sw, List<String> levelDescriptions)
	{
		boolean isValid = false;
		boolean isTimeValid = isValidSwitchPoint(sw);
		
		if (isTimeValid)
		{
			// Level membership is exact and case-sensitive; numeric setpoints always fail even if
			// listed.
			if ((sw.getKind() == SwitchPoint.SwitchPointKind.POINT_STRING)&&(levelDescriptions.contains(sw.getSetpoint())))
			{
				isValid = true;
			} 
		}

		return isValid;
	}
}
