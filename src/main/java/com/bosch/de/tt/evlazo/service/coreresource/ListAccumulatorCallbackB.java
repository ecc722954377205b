/*
 * Adds each incoming list to the shared list held as the AsyncAwait's value, so parallel requests
 * build a single collection.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

public final class ListAccumulatorCallbackB implements Callback
{
    public final AsyncAwait await;
    
    public ListAccumulatorCallbackB(final AsyncAwait await)
    {
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final List list = (List)value;
        if(error != null)
        {
            this.await.setError(error);
        }
        // A null list adds nothing but still counts down, so a failed request never leaves the
        // wait one short. A non-null error is kept on the AsyncAwait.
        if(list != null)
        {
            ((List)this.await.getValue()).addAll(list);
        }
        this.await.countDown();
    }
}
