package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds switch program paths, their setpoint levels and a request error.
 */
public final class CircuitPathsHolder
{
    /**
     * Raw list of path strings, as built by PathStringsCallback.
     */
    public ArrayList paths;
    
    public List<? extends SetpointLevel> setpointLevels;
    
    /**
     * Error of the path request; when non-null the paths are not used.
     */
    public com.bosch.de.tt.evlazo.callback.Error error;

}
