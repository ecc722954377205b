/*
 * Builds a fixed switch program around one setpoint level, which newInstance picks from a list by
 * the type of its typed level config.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.service.configuration.model.SetpointType;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HpOptimizedSwitchProgram extends EMSSwitchProgram {
    /**
     * Registers the level as the only supported one and places a single switch point with it at
     * Monday 0. Because getClosestSwitchPoint wraps round the week, that point is in effect at
     * every day and time.
     */
    public HpOptimizedSwitchProgram(SetpointLevel supportedSetpointLevel) {
        super("HP_OPTIMIZED");

        ArrayList setpointLevels = new ArrayList(Collections.singletonList(supportedSetpointLevel));
        setSupportedSetpointLevels(setpointLevels);

        SwitchPoint switchPoint = new SwitchPoint();
        switchPoint.setSetpoint(supportedSetpointLevel);
        switchPoint.setDay(WeekDay.MONDAY);
        switchPoint.setTime(0);
        setSwitchPoints(Collections.singletonList(switchPoint));
    }

    /**
     * Returns null for a null list or when no level's typed config has type TYPE_2. Otherwise it
     * returns a program for the first such level in list order. Each level checked must return a
     * non-null typed config.
     */
    public static HpOptimizedSwitchProgram newInstance (List<? extends SetpointLevel> levels ) {
        if (levels == null)
            return null;

        // take the first level of type TYPE_2
        SetpointLevel setpointLevel = null;
        Iterator<? extends SetpointLevel> iterator = levels.iterator();
        while (iterator.hasNext()) {
            SetpointLevel next = iterator.next();
            TypedLevelConfig typedLevelConfig = next.getTypedLevelConfig();
            if (typedLevelConfig.getType() == SetpointType.TYPE_2) {
                setpointLevel = next;
                break;
            }
        }

        if (setpointLevel == null)
            return null;
        else
            return new HpOptimizedSwitchProgram(setpointLevel);
    }
}
