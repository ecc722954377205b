/*
 * Takes the switch program paths collected in a CircuitPathsHolder and requests one switch program
 * per path. All results are joined through one AsyncAwait whose value starts as an empty list. If
 * path collection failed, the holder's error goes straight to the caller.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.tt.comprovider.path.PathID;

import java.util.ArrayList;

import evlazo.service.callbacks.AwaitCallbackAdapter;

public final class SwitchProgramsForPathsCallback implements Callback
{
    public final CoreResourceManagerService service;
    
    public final Circuit circuit;
    
    public final String programArgument;
    
    public final Callback callback;
    
    public SwitchProgramsForPathsCallback(final Callback callback, final Circuit circuit, final CoreResourceManagerService service, final String programArgument)
    {
        this.service = service;
        this.circuit = circuit;
        this.programArgument = programArgument;
        this.callback = callback;
    }

    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final CircuitPathsHolder holder = (CircuitPathsHolder)value;
        if(holder.error == null)
        {
            // Request one switch program per path and collect all results
            final ArrayList programs = new ArrayList();
            // The count equals the number of paths, one adapter result per request; for example,
            // three paths give a count of three.
            final AsyncAwait await = new AsyncAwait(holder.paths.size(), callback);
            await.setValue(programs);
            for(final String path : (ArrayList<String>)holder.paths)
            {
                // Only the last path component is sent as the program name, and every request
                // shares the holder's setpoint levels.
                this.service.requestService.getSwitchProgram(circuit, new PathID(path).getLastComponent(), holder.setpointLevels, programArgument, new AwaitCallbackAdapter(await));
            }
            await.await();
        }
        else
        {
            this.callback.onResult(holder.error, null);
        }
    }

}
