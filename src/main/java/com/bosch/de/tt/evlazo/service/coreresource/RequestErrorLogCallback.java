package com.bosch.de.tt.evlazo.service.coreresource;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;

/**
 * Records the connection result in the holder; a later success clears an earlier error.
 */
public final class RequestErrorLogCallback implements Callback
{
    public final RequestErrorHolder holder;
    
    public RequestErrorLogCallback(final RequestErrorHolder holder)
    {
        this.holder = holder;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        if(error != null)
        {
            Log.e("CoreResourceManagerService", "An error occured while connecting to request service.");
        }
        
        this.holder.connectionError = error;
    }
}
