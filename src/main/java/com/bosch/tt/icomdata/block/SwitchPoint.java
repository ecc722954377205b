package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SwitchPointTemplate;
import com.bosch.tt.icomdata.util.NumberUtils;

/**
 * The Class SwitchPoint is an entry for a switchProgram.
 * Handles numeric setpoints and textual level setpoints.
 */
public class SwitchPoint implements Comparable<SwitchPoint>, Cloneable 
{
	/**
	 * Possible kinds.
	 */
	public static enum SwitchPointKind 
	{
		
		/** The point string. */
		POINT_STRING, 
 // holds a string for a Level, e.g. "OFF" , "ON"
	/**
		 * Switch point which holds a float point value.
		 */
		POINT_FLOAT 
		
	}

	/** The Constant FIRST_MINUTE_OF_DAY. */
	public static final int FIRST_MINUTE_OF_DAY = 0;

	/** The Constant LAST_MINUTE_OF_DAY. */
	public static final int LAST_MINUTE_OF_DAY = (24 * 60);

	/** The template. */
	public SwitchPointTemplate template;

	
	/**
	 * Instantiates a new switch point.
	 *
	 * @param t
	 *            SwitchPointTemplate
	 */
	public SwitchPoint(SwitchPointTemplate t) 
	{
		this.template = t;
	}
	
	/**
	 * Instantiates a new switch point.
	 *
	 * @param dayOfWeek            a <definition>MONDAY</definition> .. <definition>SUNDAY</definition>
	 * @param setpoint a number or Text like definition>OFF</definition>
	 * @param time minutes of day (between <definition>0</definition> and <definition>1440</definition>)
	 */
	public SwitchPoint(WeekDayUtils.WeekDay dayOfWeek, String setpoint, int time) 
	{
		this.template = new SwitchPointTemplate(
					WeekDayUtils.toName(dayOfWeek), setpoint, time);
	}
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (!(obj instanceof SwitchPoint)) return false;

		/*
		 * check for self-comparison
		 */
		if (obj == this) 
		{
			return true;
		}
		boolean result = false;

		SwitchPoint criteria = (SwitchPoint) obj;
		if (equalsToWeekDayAndTime(criteria) && equalsToSetpoint(criteria)) 
		{
			result = true;
		} 
		else 
		{
			result = false;
		}
		return result;

	}

	/**
	 * Equals to week day and time.
	 * 
	 * @param sw
	 *            SwitchPoint
	 * @return true, if successful
	 */
	public boolean equalsToWeekDayAndTime(SwitchPoint sw) 
	{
		// Day and minute form the slot identity; hashCode uses the same two fields, so it stays
		// consistent with equals.
		return ((getDayOfWeek().equals(sw.getDayOfWeek())) && (getTime() == sw.getTime()));
	}

	/**
	 * Gets the kind of the SwitchPoint. It is a ether number or an Enum/Label.
	 * 
	 * @return the kind
	 */
	public SwitchPointKind getKind() 
	{
		String setpoint = getSetpoint();

		// A numeric setpoint such as "21.5" is a float point; anything else, e.g. "OFF", counts as
		// a level.
		if (NumberUtils.isNumeric(setpoint)) 
		{
			return SwitchPointKind.POINT_FLOAT;
		} 
		else 
		{
			return SwitchPointKind.POINT_STRING;
		}
	}

	/**
	 * Clone. This method does not invoke the Objects clone method. We need no need of object cloning here,
	 * we need only a deep copy of the relevant content.
	 * 
	 * @return SwitchPoint
	 */
	@Override
	public SwitchPoint clone()
	{
		// Deep copy through the template, so changing the clone does not touch this point.
		SwitchPointTemplate tempCopy = template.clone();
		return new SwitchPoint(tempCopy);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(SwitchPoint sw) 
	{
		// Orders by day, then minute, through hashCode; the values stay small, so the subtraction
		// cannot overflow. Points at the same slot with different setpoints compare as 0 while
		// equals is false.
		return (this.hashCode() - sw.hashCode());
	}

	/**
	 * Equals to setpoint.
	 * 
	 * @param obj
	 *            SwitchPoint which need to compared with current SwitchPoint.
	 * 
	 * @return true, if equal
	 */
	public boolean equalsToSetpoint(SwitchPoint obj) 
	{
		// Setpoints compare as exact strings, so "20" and "20.0" count as different.
		return getSetpoint().equals(obj.getSetpoint());
	}
	
	
	/**
	 * The corresponding day of the week, converted from the text value of the template.
	 * 
	 * @return the day of week
	 */
	public WeekDayUtils.WeekDay getDayOfWeek()
	{
		WeekDayUtils.WeekDay week = WeekDayUtils.toWeekDay(this.template.getDayOfWeek());
		return week;
	}

	/**
	 * Returns the value when switching to this SwitchPoint, e.g. "OFF".
	 * 
	 * @return the setpoint
	 */
	public String getSetpoint() 
	{	
		return template.getSetpoint();
	}
	
	
	/**
	 * The minute after midnight when to switch.
	 * @return minutes of a day (between <value>0</value> and <value>1440</value>)
	 */
	public int getTime() 
	{
		return this.template.getTime();
	}

	/**
	 * Hash code.
	 * 
	 * @return int
	 */
	@Override
	public int hashCode() 
	{
		/*
		 * every step is 1 min
		 */
        int dayToMinute = getDayOfWeek().getValue() * LAST_MINUTE_OF_DAY;

        // Day value times 1440 plus minute, e.g. day value 2 at 06:30 gives 2*1440+390 = 3270,
        // unique as long as time stays below 1440.
        return dayToMinute + getTime();
	}
	

	/**
	 * Sets the day of week.
	 *
	 * @param dayOfWeek a <definition>MONDAY</definition> .. <definition>SUNDAY</definition>
	 */
	public void setDayOfWeek(WeekDayUtils.WeekDay dayOfWeek)
	{
		this.template.setDayOfWeek(WeekDayUtils.toName(dayOfWeek));
	}

	/**
	 * Sets the setpoint.
	 * 
	 * @param setpoint the new setpoint
	 */
	public void setSetpoint(String setpoint) 
	{
		this.template.setSetpoint(setpoint);
	}

	/**
	 * Sets the minute after midnight when to switch.
	 *
	 * @param time            minutes of a day. A value between <value>0</value> and <value>1440</value>)
	 */
	public void setTime(int time) 
	{
		this.template.setTime(time);
	}
	
	
	/**
	 * Debug representation.
	 * 
	 * @return String
	 */
	@Override
	public String toString() 
	{
		// Prints the raw template fields without conversion.
		return template.getDayOfWeek() + " " + template.getSetpoint() + " " + template.getTime();
	}
}
