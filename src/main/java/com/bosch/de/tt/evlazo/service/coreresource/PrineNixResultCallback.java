/*
 * Final step of reading a holiday mode's details. The detail requests record their errors in the
 * shared HolidayErrorHolder; this step folds those four errors into at most one and hands it to
 * the caller with the filled configuration. Its own error and value arguments are never read, so
 * only the holder decides the outcome. The configuration is passed on even when an error is
 * reported.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;

import app.billing.MessageBuilder;

public final class PrineNixResultCallback implements Callback
{
    public final HolidayErrorHolder errors;
    
    public final PrineNix mode;
    
    public final Callback callback;
    
    public final EMSPrineNixConfiguration configuration;
    
    public PrineNixResultCallback(final HolidayErrorHolder errors, final PrineNix mode, final Callback callback, final EMSPrineNixConfiguration configuration)
    {
        this.errors = errors;
        this.mode = mode;
        this.callback = callback;
        this.configuration = configuration;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        com.bosch.de.tt.evlazo.callback.Error result = null;
        // When all four errors are null, result stays null and the caller gets the configuration
        // without an error.
        if(errors.assignedCircuitsError != null || errors.fixTemperatureError != null || errors.thirdError != null || errors.fourthError != null)
        {
            // Each of the four checks builds the same FEATURE_NOT_SUPPORTED error, so one
            // unsupported request is enough. For example, a communication failure on the fixed
            // temperature request plus an unsupported assigned circuits request still yields
            // FEATURE_NOT_SUPPORTED.
            if(errors.assignedCircuitsError != null && errors.assignedCircuitsError.getType() == ErrorType.FEATURE_NOT_SUPPORTED)
            {
                result = new com.bosch.de.tt.evlazo.callback.Error("Some of the holiday mode requests are not supported for this appliance.", ErrorType.FEATURE_NOT_SUPPORTED);
            }
            
            if(errors.fixTemperatureError != null && errors.fixTemperatureError.getType() == ErrorType.FEATURE_NOT_SUPPORTED)
            {
                result = new com.bosch.de.tt.evlazo.callback.Error("Some of the holiday mode requests are not supported for this appliance.", ErrorType.FEATURE_NOT_SUPPORTED);
            }
            
            if(errors.thirdError != null && errors.thirdError.getType() == ErrorType.FEATURE_NOT_SUPPORTED)
            {
                result = new com.bosch.de.tt.evlazo.callback.Error("Some of the holiday mode requests are not supported for this appliance.", ErrorType.FEATURE_NOT_SUPPORTED);
            }
            
            if(errors.fourthError != null && errors.fourthError.getType() == ErrorType.FEATURE_NOT_SUPPORTED)
            {
                result = new com.bosch.de.tt.evlazo.callback.Error("Some of the holiday mode requests are not supported for this appliance.", ErrorType.FEATURE_NOT_SUPPORTED);
            }
            
            // Any other failure is reported as a communication error
            if(result == null)
            {
                // The mode's ID is appended to the fixed text, so the message names the holiday
                // mode whose requests failed.
                result = new com.bosch.de.tt.evlazo.callback.Error(MessageBuilder.start("An error occurred while requesting holiday mode ")
                        .append(mode.getPrineNixID()).toString(), ErrorType.COMMUNICATION_ERROR);
            }
        }
        
        callback.onResult(result, configuration);
    }
}
