/*
 * Handles the assigned circuits result of a holiday mode detail request. It stores the returned
 * circuit list on the shared configuration, records the error in the shared HolidayErrorHolder,
 * and counts down the shared AsyncAwait.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

public final class AssignedCircuitsCallback implements Callback
{
    public final EMSPrineNixConfiguration configuration;
    
    public final HolidayErrorHolder errors;
    
    public final AsyncAwait await;
    
    public AssignedCircuitsCallback(final EMSPrineNixConfiguration configuration, final HolidayErrorHolder errors, final AsyncAwait await)
    {
        this.configuration = configuration;
        this.errors = errors;
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        // The list is stored before anything looks at the error. The error is only recorded here
        // and judged later from the holder.
        this.configuration.setAssignedToCircuits((List)value);
        this.errors.assignedCircuitsError = error;
        this.await.countDown();
    }
}
