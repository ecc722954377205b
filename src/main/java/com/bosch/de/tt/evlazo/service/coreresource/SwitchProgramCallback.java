/*
 * Final step of loading a circuit's switch program. From the program name and setpoint levels in
 * SwitchProgramData, it either builds an HpOptimizedSwitchProgram locally or asks the request
 * service for the named program. In the second case it passes the caller's callback through.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.HpOptimizedSwitchProgram;

public final class SwitchProgramCallback implements Callback
{
    public final Callback callback;
    
    public final Circuit circuit;
    
    public final String programArgument;
    
    public final CoreResourceManagerService service;
    
    public SwitchProgramCallback(final Callback callback, final Circuit circuit, final CoreResourceManagerService service, final String programArgument)
    {
        this.service = service;
        this.callback = callback;
        this.circuit = circuit;
        this.programArgument = programArgument;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        // The incoming error is not checked; only data.programName picks the branch.
        final SwitchProgramData data = (SwitchProgramData)value;
        
        // For "HP_OPTIMIZED" no request is sent, and the caller gets the program with a null
        // error.
        if("HP_OPTIMIZED".equals(data.programName))
        {
            callback.onResult(null, HpOptimizedSwitchProgram.newInstance(data.setpointLevels));
            return;
        }
        
        service.requestService.getSwitchProgram(circuit, data.programName, data.setpointLevels, programArgument, callback);
    }
}
