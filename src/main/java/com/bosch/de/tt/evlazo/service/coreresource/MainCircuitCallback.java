/*
 * Forwards the main circuit list to the caller and replaces any incoming error with a fixed
 * message.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;

import java.util.List;

public final class MainCircuitCallback implements Callback
{
    public final Callback callback;
    
    public MainCircuitCallback(final Callback callback)
    {
        this.callback = callback;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final List list = (List)value;
        if(error != null)
        {
            // The original error's details are dropped, but the list is still forwarded. The
            // caller can therefore receive both an error and a value.
            this.callback.onResult(new com.bosch.de.tt.evlazo.callback.Error("Error in getting main circuit!"), list);
        }
        else
        {
            this.callback.onResult(null, list);
        }
    }
}
