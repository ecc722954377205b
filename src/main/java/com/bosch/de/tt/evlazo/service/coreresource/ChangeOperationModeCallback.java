/*
 * Second step of an operation mode change. Once the preceding request succeeds, it asks the
 * request service to change the mode at the circuit's path, and hands the caller's callback
 * straight through so that callback gets the final outcome.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;

public final class ChangeOperationModeCallback implements Callback
{
    public final Callback callback;
    
    public final Circuit circuit;
    
    public final String operationMode;
    
    public final CoreResourceManagerService service;
    
    public ChangeOperationModeCallback(final Callback callback, final Circuit circuit, final CoreResourceManagerService service, final String operationMode)
    {
        this.service = service;
        this.callback = callback;
        this.circuit = circuit;
        this.operationMode = operationMode;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        // A failure of the first step ends the chain, and the mode change is never sent. The
        // preceding request's value is never read.
        if(error != null)
        {
            this.callback.onResult(error, null);
            return;
        }
        
        this.service.requestService.changeOperationModeForHC(circuit.getPathID(), operationMode, callback);
    }
}
