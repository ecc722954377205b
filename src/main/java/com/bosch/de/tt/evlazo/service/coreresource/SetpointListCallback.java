/*
 * Stores the setpoint levels from a two-value request into the shared SwitchProgramData and counts
 * down the shared AsyncAwait. The second value is ignored.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

public final class SetpointListCallback implements DualCallback
{
    public final SwitchProgramData data;
    
    public final AsyncAwait await;
    
    public SetpointListCallback(final SwitchProgramData data, final AsyncAwait await)
    {
        this.data = data;
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object first, final Object second)
    {
        final List setpointLevels = (List)first;
        // On error the levels stay as they were (null if never set) and the error is dropped, but
        // the wait still advances.
        if(error == null)
        {
            this.data.setpointLevels = setpointLevels;
        }
        
        await.countDown();
    }
}
