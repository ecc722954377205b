/*
 * Stores the program name returned by a request into the shared SwitchProgramData. It then counts
 * down the shared AsyncAwait, so the name is set before the wait finishes.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

public final class ModeNameCallback implements Callback
{
    public final SwitchProgramData data;
    
    public final AsyncAwait await;
    
    public ModeNameCallback(final SwitchProgramData data, final AsyncAwait await)
    {
        this.data = data;
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final String name = (String)value;
        if(error == null)
        {
            data.programName = name;
        }
        else
        {
            // Fall back to program "A" when the name cannot be read
            data.programName = "A";
        }
        
        // This runs on both branches, so the wait always advances and programName is always
        // assigned by this callback.
        await.countDown();
    }
}
