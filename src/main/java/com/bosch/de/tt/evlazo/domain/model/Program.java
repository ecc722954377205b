/*
 * Base for weekly programs: it holds a list of switch points and finds the one in force at a given
 * date. Subclasses supply the level configs, time raster and program type.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.evlazo.util.TimeUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public abstract class Program implements Serializable {

    public List<SwitchPoint> switchPoints;

    /**
     * Relies on switchPoints being sorted by day, then by minute, and returns null only when the
     * list is null. Example: with points Mon 360, Tue 480 and Tue 1200, a Tuesday at 600 minutes
     * gives Tue 480.
     */
    public SwitchPoint getSwitchPointAtDate(Date date) {
        if (switchPoints == null) {
            return null;
        }

        WeekDay weekDay = TimeUtils.dayOfWeek(date);
        int minutes = TimeUtils.convertToMinutes(date);

        SwitchPoint switchPoint = null;
        for (int i = 0; i < switchPoints.size(); i++) {
            SwitchPoint currentSwitchPoint = switchPoints.get(i);

            // A point on an earlier weekday stays active unless a later point replaces it.
            if (currentSwitchPoint.getDay().ordinal() < weekDay.ordinal()) {
                switchPoint = currentSwitchPoint;
                continue;
            }

            if (currentSwitchPoint.getDay() != weekDay) {
                // A later weekday has been reached, so no further point can apply.
                break;
            }

            // On the same day, points at or before the current minute take over, and the first
            // later point ends the scan.
            if (currentSwitchPoint.getTime() <= minutes) {
                switchPoint = currentSwitchPoint;
                continue;
            }

            break;
        }

        // No earlier switch point in the week: the last one of the week is still active
        if (switchPoint == null && !switchPoints.isEmpty()) {
            switchPoint = switchPoints.get(switchPoints.size() - 1);
        }

        return switchPoint;
    }

	public abstract List<? extends TypedLevelConfig> getLevelConfigs();

	public abstract int getSwitchPointTimeRaster();

    public List<SwitchPoint> getSwitchPoints() {
        return switchPoints;
    }

    public abstract SwitchProgramType getType();

    public void setSwitchPoints(List<SwitchPoint> switchPoints) {
        this.switchPoints = switchPoints;
    }
}
