package com.bosch.de.tt.evlazo.service.coreresource;

/**
 * Errors of the holiday mode detail requests, checked together by PrineNixResultCallback once
 * all have reported.
 */
public final class HolidayErrorHolder
{
    public com.bosch.de.tt.evlazo.callback.Error assignedCircuitsError;
    
    public com.bosch.de.tt.evlazo.callback.Error fixTemperatureError;
    
    public com.bosch.de.tt.evlazo.callback.Error thirdError;
    
    public com.bosch.de.tt.evlazo.callback.Error fourthError;

}
