package com.bosch.de.tt.evlazo.service.coreresource;

/**
 * Collects the errors of the start date and circuit list requests, filled by StartDateCallback and
 * CircuitListCallback.
 */
public final class ErrorPairHolder
{
    public com.bosch.de.tt.evlazo.callback.Error startDateError;
    
    public com.bosch.de.tt.evlazo.callback.Error circuitsError;

}
