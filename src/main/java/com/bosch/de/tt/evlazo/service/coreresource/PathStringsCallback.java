/*
 * Converts the set of paths returned by a request into their string forms. It stores them with the
 * request error in the shared CircuitPathsHolder and counts down the shared AsyncAwait.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.tt.comprovider.path.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class PathStringsCallback implements Callback
{
    public final CircuitPathsHolder holder;
    
    public final AsyncAwait await;
    
    public PathStringsCallback(final CircuitPathsHolder holder, final AsyncAwait await)
    {
        this.holder = holder;
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final Set<Path> pathSet = (Set<Path>)value;
        final ArrayList paths = new ArrayList();
        // The list follows the set's iteration order, which a Set does not guarantee.
        final Iterator iterator = pathSet.iterator();
        
        while(iterator.hasNext())
        {
            final Path path = (Path)iterator.next();
            paths.add(path.toString());
        }
        
        // Paths and error are stored together; SwitchProgramsForPathsCallback checks holder.error
        // before using paths.
        holder.paths = paths;
        holder.error = error;
        await.countDown();
    }
}
