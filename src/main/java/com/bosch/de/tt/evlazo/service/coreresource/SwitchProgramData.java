/*
 * Switch program name plus setpoint levels, written by ModeNameCallback and SetpointListCallback.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;

import java.util.List;

public final class SwitchProgramData
{
    public String programName;
    
    public List<? extends SetpointLevel> setpointLevels;

}
