/*
 * Two error slots; RequestErrorLogCallback records the connection request's error in
 * connectionError.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

public final class RequestErrorHolder
{
    public com.bosch.de.tt.evlazo.callback.Error connectionError;
    
    public com.bosch.de.tt.evlazo.callback.Error secondError;

}
