package com.bosch.de.tt.evlazo.service.coreresource;

/**
 * Slots for up to five errors from parallel requests; a null slot means that request succeeded or
 * has not reported yet.
 */
public final class MultiErrorHolder
{
    public com.bosch.de.tt.evlazo.callback.Error firstError;
    
    public com.bosch.de.tt.evlazo.callback.Error secondError;
    
    public com.bosch.de.tt.evlazo.callback.Error thirdError;
    
    public com.bosch.de.tt.evlazo.callback.Error fourthError;
    
    public com.bosch.de.tt.evlazo.callback.Error fifthError;

}
