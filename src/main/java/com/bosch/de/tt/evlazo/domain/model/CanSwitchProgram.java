/*
 * Schedules each weekday with one pair of switch points, stored next to each other in the
 * inherited switchPoints list, that bound a single segment. Every change edits the SwitchPoint
 * objects in place and then passes the list to saveSwitchPoints. A segment can be added only to a
 * day whose pair has matching times, and deleting either collapses the segment to midnight or
 * swaps the pair's setpoints.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.exception.MaxNumberPerDayReachedException;

import java.util.ArrayList;
import java.util.List;

public class CanSwitchProgram extends SwitchProgram {

    public CanSwitchProgram(String id) {
        super(id);
    }

    @Override
    public void insertSwitchPoint(Setpoint setpoint, WeekDay day, int time) {
        // Delegates to insertSegment, so a day that already has a segment makes this throw
        // MaxNumberPerDayReachedException.
        insertSegment(setpoint, day, time);
    }

    @Override
    public void deleteSwitchPoint(SwitchPoint switchPointToDelete) {
        // The copy is a new list over the same SwitchPoint objects, so the edits below also change
        // the entries in switchPoints.
        List<SwitchPoint> updateSwitchPoints = new ArrayList<>(switchPoints);
        if (isEmptyDay(switchPointToDelete.getDay())) {
            // A day holds a pair of switch points; on an empty day only their setpoints are swapped
            for (int i = 0; i < updateSwitchPoints.size(); i++) {
                if (updateSwitchPoints.get(i).getDay() == switchPointToDelete.getDay()) {
                    SwitchPoint switchPoint1 = updateSwitchPoints.get(i);
                    // Expects the day's partner point directly after its first one, so index i + 1
                    // must exist.
                    SwitchPoint switchPoint2 = updateSwitchPoints.get(i + 1);
                    Setpoint setpoint = switchPoint1.getSetpoint();
                    switchPoint1.setSetpoint(switchPoint2.getSetpoint());
                    switchPoint2.setSetpoint(setpoint);
                    break;
                }
            }
        } else {
            // Collapse the day's segment by moving its switch points to midnight
            for (SwitchPoint switchPoint : updateSwitchPoints) {
                if (switchPoint.getDay() == switchPointToDelete.getDay()) {
                    switchPoint.setTime(0);
                }
            }
        }
        saveSwitchPoints(updateSwitchPoints);
    }

    @Override
    public SwitchPoint getClosestSwitchPoint(WeekDay day, int startTime) {
        // Assumes the day's points are sorted by time: the loop stops at the first later point, so
        // points at 360 and 1320 with startTime 600 give the 360 one, and startTime 300 gives
        // null.
        SwitchPoint closestSwitchPoint = null;
        for (SwitchPoint switchPoint : switchPoints) {
            if (day != switchPoint.getDay()) {
                continue;
            }
            if (switchPoint.getTime() > startTime) {
                break;
            }
            closestSwitchPoint = switchPoint;
        }
        return closestSwitchPoint;
    }

    @Override
    public void insertSegment(Setpoint setpoint, WeekDay day, int startTime) {
        // Only an empty day accepts a segment, so each day keeps at most one.
        if (!isEmptyDay(day)) {
            throw new MaxNumberPerDayReachedException("Max number of switch points reached!");
        }
        int time = getRoundedTime(startTime);
        // Latest start leaves room for one raster step before midnight; a raster of 15 gives 1425.
        int maxTime = 1440 - switchPointTimeRaster;
        if (time >= maxTime) {
            time = maxTime;
        }

        // Segment lasts one hour if the raster allows it and it ends before midnight,
        // otherwise a single raster step
        int endTime;
        // endTime is assigned inside the condition, so the empty branch already has it. With a
        // raster of 15, start 600 ends at 660 and start 1410 ends at 1425; a raster of 45 does not
        // divide 60 and ends one step later.
        if (switchPointTimeRaster <= 60 && 60 % switchPointTimeRaster == 0 &&
                (endTime = time + 60) < 1440) {
        } else {
            endTime = time + switchPointTimeRaster;
        }

        for (int i = 0; i < switchPoints.size(); i++) {
            if (switchPoints.get(i).getDay() != day) {
                continue;
            }
            switchPoints.get(i).setTime(time);
            switchPoints.get(i + 1).setTime(endTime);
            // When the first setpoint's value differs from the requested one, the pair's setpoints
            // are swapped.
            if (switchPoints.get(i).getSetpoint().getMeasurement().getValue() != setpoint.getMeasurement().getValue()){
                SwitchPoint switchPoint1 = switchPoints.get(i);
                SwitchPoint switchPoint2 = switchPoints.get(i + 1);
                Setpoint temp = switchPoint1.getSetpoint();
                switchPoint1.setSetpoint(switchPoint2.getSetpoint());
                switchPoint2.setSetpoint(temp);
            }
            break;
        }
        saveSwitchPoints(switchPoints);
    }

    @Override
    public List<SwitchPoint> normalizedSwitchPoints(List<SwitchPoint> switchPoints) {
        // Returns the given list as it is.
        return switchPoints;
    }

    @Override
    public boolean isEmptyDay(WeekDay day) {
        // Stays false when the day has no entry or its first entry is the list's last element.
        boolean isEmptyDay = false;
        // A day is empty when its first two switch points share the same time
        for (int i = 0; i < switchPoints.size() - 1; i++) {
            if (switchPoints.get(i).getDay() == day) {
                isEmptyDay = switchPoints.get(i).getTime() == switchPoints.get(i + 1).getTime();
                break;
            }
        }
        return isEmptyDay;
    }

    @Override
    public void updateWithSwitchPoint(Setpoint setpoint, WeekDay day, int startTime) {
        // Swaps the setpoints of the day's pair and saves the whole list; a day with no entry
        // changes nothing but is still saved.
        for (int i = 0; i < switchPoints.size(); i++) {
            if (switchPoints.get(i).getDay() != day) {
                continue;
            }
            SwitchPoint switchPoint1 = switchPoints.get(i);
            SwitchPoint switchPoint2 = switchPoints.get(i + 1);
            Setpoint temp = switchPoint1.getSetpoint();
            switchPoint1.setSetpoint(switchPoint2.getSetpoint());
            switchPoint2.setSetpoint(temp);
            break;
        }
        saveSwitchPoints(switchPoints);
    }

}
