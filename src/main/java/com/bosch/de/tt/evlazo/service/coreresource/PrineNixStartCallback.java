/*
 * First step of reading a holiday mode. It receives the mode's ID and, when the ID is non-empty,
 * wraps it in a PrineNix and requests that mode's start and end dates with the stored request
 * argument. An error or an empty ID ends the chain at the caller's callback.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;

import evlazo.service.callbacks.CallbackWrapper;

public final class PrineNixStartCallback implements Callback
{
    public final Callback callback;
    
    public final CoreResourceManagerService service;
    
    public final String requestArgument;
    
    public PrineNixStartCallback(final Callback callback, final CoreResourceManagerService service, final String requestArgument)
    {
        this.service = service;
        this.requestArgument = requestArgument;
        this.callback = callback;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final String prineNixId;
        final PrineNix mode;
        if(error == null)
        {
            prineNixId = (String)value;
            // An empty ID ends the chain with neither an error nor a value, so the caller must
            // accept a null result without an error.
            if(!prineNixId.isEmpty())
            {
                mode = new PrineNix(prineNixId);
                // PrineNixDatesCallback continues the chain and reports to this callback's
                // caller.
                this.service.requestService.getStartEndDate(prineNixId, this.requestArgument, new CallbackWrapper(new PrineNixDatesCallback(this, mode)));
            }
            else
            {
                this.callback.onResult(null, null);
            }
        }
        else
        {
            this.callback.onResult(error, null);
        }
    }
}
