package com.bosch.de.tt.evlazo.service.coreresource;

/**
 * Collects the errors of the start date and holiday mode name requests, filled by StartDateCallback
 * and HolidayNamesCallback.
 */
public final class ErrorPairHolder
{
    public com.bosch.de.tt.evlazo.callback.Error startDateError;
    
    public com.bosch.de.tt.evlazo.callback.Error holidayModeNamesError;

}
