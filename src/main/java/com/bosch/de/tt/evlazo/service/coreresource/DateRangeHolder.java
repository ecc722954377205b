package com.bosch.de.tt.evlazo.service.coreresource;

import java.util.Calendar;
import java.util.List;

/**
 * Results of the start date and holiday mode name requests; startDate stays null when no date
 * was returned.
 */
public final class DateRangeHolder
{
    public Calendar startDate;
    
    public List<String> holidayModeNames;

}
