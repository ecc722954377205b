/*
 * Holds two request errors side by side, each null until assigned.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

public final class FallbackErrorPair
{
    public com.bosch.de.tt.evlazo.callback.Error firstError;
    
    public com.bosch.de.tt.evlazo.callback.Error secondError;

}
