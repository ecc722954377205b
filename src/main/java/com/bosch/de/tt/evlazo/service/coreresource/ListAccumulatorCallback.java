/*
 * Merges one partial list result into the list that a shared AsyncAwait holds as its value, so
 * several requests can fill one collection.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

public final class ListAccumulatorCallback implements Callback
{
    public final AsyncAwait await;
    
    public ListAccumulatorCallback(final AsyncAwait await)
    {
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final List list = (List)value;
        // An error is recorded but does not stop the merge. A list that arrives together with an
        // error is still added, and countDown runs in every case.
        if(error != null)
        {
            this.await.setError(error);
        }
        if(list != null)
        {
            ((List)this.await.getValue()).addAll(list);
        }
        this.await.countDown();
    }
}
