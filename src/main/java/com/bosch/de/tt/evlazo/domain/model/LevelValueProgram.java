/*
 * Represents a set of setpoint levels rather than a timed schedule: every switch point sits at
 * Monday 0 and only carries a setpoint. The typed level configs passed in are stored alongside.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LevelValueProgram extends Program {

    public List<? extends TypedLevelConfig> levelConfigs;

    /**
     * Wraps one setpoint in a single switch point. The list is an immutable singletonList, so it
     * cannot be appended to later.
     */
    public LevelValueProgram (
            Setpoint setpoint,
            List<? extends TypedLevelConfig> levelConfigs) {
        SwitchPoint switchPoint = new SwitchPoint();
        switchPoint.setDay(WeekDay.MONDAY);
        switchPoint.setTime(0);
        switchPoint.setSetpoint(setpoint);

        this.levelConfigs = levelConfigs;

        switchPoints = Collections.singletonList(switchPoint);
    }

    /**
     * Creates one Monday 0 switch point per level, in list order; a null setpoints list throws
     * NullPointerException.
     */
    public LevelValueProgram (
            List<? extends SetpointLevel> setpoints,
            List<? extends TypedLevelConfig> levelConfigs) {

        switchPoints = new ArrayList<>();
        for (SetpointLevel setpoint : setpoints) {
            SwitchPoint switchPoint = new SwitchPoint();
            switchPoint.setDay(WeekDay.MONDAY);
            switchPoint.setTime(0);
            switchPoint.setSetpoint(setpoint);
            switchPoints.add(switchPoint);
        }

        this.levelConfigs = levelConfigs;
    }

    /**
     * Collects only the setpoints that are SetpointLevel instances, in switch point order.
     */
    public List<SetpointLevel> getSetpointLevels () {
        List<SetpointLevel> levels = new ArrayList<>();
        for (SwitchPoint switchPoint : switchPoints) {
            Setpoint setpoint = switchPoint.getSetpoint();
            if (setpoint instanceof SetpointLevel) {
                levels.add((SetpointLevel) setpoint);
            }
        }
        return levels;
    }

    @Override
    public List <? extends TypedLevelConfig> getLevelConfigs () {
        return levelConfigs;
    }

    /**
     * Reports a raster of 0; every switch point here sits at minute 0.
     */
    @Override
    public int getSwitchPointTimeRaster() {
        return 0;
    }

    /**
     * Returns SWITCHPOINT_LEVEL as soon as any setpoint is a SwitchPointLevelValue, otherwise
     * TEMP_LEVEL, including for an empty list.
     */
    @Override
    public SwitchProgramType getType() {
        for (SwitchPoint switchPoint : switchPoints) {
            if (switchPoint.getSetpoint() instanceof SwitchPointLevelValue) {
                return SwitchProgramType.SWITCHPOINT_LEVEL;
            }
        }
        return SwitchProgramType.TEMP_LEVEL;
    }
}
