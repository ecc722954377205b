/*
 * Plain holder with one field per request error; each field stays null until code assigns it.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

public final class MultiErrorHolder
{
    public com.bosch.de.tt.evlazo.callback.Error programError;
    
    public com.bosch.de.tt.evlazo.callback.Error pathError;
    
    public com.bosch.de.tt.evlazo.callback.Error listError;
    
    public com.bosch.de.tt.evlazo.callback.Error modeError;
    
    public com.bosch.de.tt.evlazo.callback.Error dateError;

}
