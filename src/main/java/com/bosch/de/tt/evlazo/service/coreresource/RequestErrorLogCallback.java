/*
 * Records the outcome of connecting to the request service in a shared RequestErrorHolder and logs
 * failures. It then counts down the shared AsyncAwait.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

public final class RequestErrorLogCallback implements Callback
{
    public final RequestErrorHolder holder;

    public final AsyncAwait await;
    
    public RequestErrorLogCallback(final RequestErrorHolder holder, final AsyncAwait await)
    {
        this.holder = holder;
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        if(error != null)
        {
            Log.e("CoreResourceManagerService", "An error occured while connecting to request service.");
        }
        
        // Assigned on every call, so a successful result overwrites an earlier error with null.
        this.holder.connectionError = error;
        
        await.countDown();
    }
}
