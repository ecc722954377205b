/*
 * Keeps a weekly list of switch points, each holding a day, a minute of the day and a setpoint,
 * and edits it for EMS programs. getClosestSwitchPoint finds the point in effect at a given day
 * and time, wrapping round to the end of the week, and the update and segment edits build on it.
 * Each edit (update, insert, segment, delete) ends by handing a list to saveSwitchPoints, and all
 * but the update first work on a copy of switchPoints. normalizedSwitchPoints sorts a list, drops
 * points that repeat their predecessor's value and returns fresh copies.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.util.Constants;
import com.bosch.de.tt.evlazo.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


public class EMSSwitchProgram extends SwitchProgram {

    /**
     * Create a new switch program with the given id
     *
     * @param id            identifier of the switch program
     */
    public EMSSwitchProgram(String id) {
        super(id);
    }

    @Override
    public boolean isEmptyDay(WeekDay day) {
        // The day is not consulted: the result is true only when the program has no switch points
        // at all, on any day.
        return (this.switchPoints.size() == 0);
    }

    /**
     * Returns the last switch point at or before the given day and minute. The loop relies on
     * switchPoints being in ascending day-then-time order so it can stop at the first later point.
     * Example with Monday 360 and Monday 1320: a query for Monday 420 yields Monday 360, while
     * Monday 300 finds nothing earlier and falls back to the week's last point, Monday 1320.
     * Returns null only for an empty list.
     */
    @Override
    public SwitchPoint getClosestSwitchPoint(WeekDay day, int time) {
        SwitchPoint lastBefore = null;
        int switchpointsCount = this.switchPoints.size();

        for (SwitchPoint switchPoint : this.switchPoints) {
            if ((switchPoint.getDay().ordinal() < day.ordinal())
                    || ((switchPoint.getDay() == day) && (switchPoint.getTime() <= time))) {
                lastBefore = switchPoint;
            } else {
                // switchpoints are sorted in ascending order!
                // if the day or the time are greater than then we already
                // have found the correct key within the map
                break;
            }
        }

        if ((lastBefore == null) && (switchpointsCount > 0)) {
            // if following switch points are not found back in the week, the one from the end of the week is
            // associated with
            lastBefore = this.switchPoints.get(switchpointsCount - 1);
        }
        return lastBefore;
    }

    /**
     * Overwrites the setpoint of the point in effect at the given day and time in place, so no
     * point is added and its time stays the same. With no switch points nothing changes, but the
     * list is still saved.
     */
    @Override
    public void updateWithSwitchPoint (Setpoint newSetpoint, WeekDay day, int time) {
        SwitchPoint updateSwitchPoint = getClosestSwitchPoint(day, time);
        if (updateSwitchPoint != null) {
            updateSwitchPoint.setSetpoint(newSetpoint);
        }
        saveSwitchPoints(this.switchPoints);
    }

    @Override
    public void insertSwitchPoint(Setpoint setpoint, WeekDay day, int time) {
        time = getRoundedTime(time);
        // Clamps the rounded time to the day's last raster slot, 24*60 minus the raster. With a
        // raster of 15, a rounded time of 1440 becomes 1425, so the point always starts before
        // midnight.
        time = time >= (24 * 60 - this.switchPointTimeRaster) ? (24 * 60 - this.switchPointTimeRaster) : time;

        SwitchPoint newSwitchPoint = createSwitchPoint(setpoint, day, time);

        // Appends the new point unsorted to a copy of the list and saves it; an existing point at
        // the same time is not removed here.
        List<SwitchPoint> switchpoints = new ArrayList<>(this.switchPoints);
        switchpoints.add(newSwitchPoint);
        saveSwitchPoints(switchpoints);
    }

    @Override
    public void insertSegment(Setpoint setpoint, WeekDay day, int time) {
        time = getRoundedTime(time);
        time = time >= (24 * 60 - this.switchPointTimeRaster) ? (24 * 60 - this.switchPointTimeRaster) : time;
        int timeEndTemperature;

        // The segment lasts one hour when the raster divides 60, otherwise one raster step.
        // Example: with raster 15 a start of 600 ends at 660, and with raster 90 it ends at 690.
        // Near midnight, a start of 1410 would end at 1470, so the end falls back to 1425. Because
        // the start is clamped to at most 24*60 minus the raster, the end never exceeds 1440.
        if (this.switchPointTimeRaster > 60 || (60 % this.switchPointTimeRaster != 0)) {
            timeEndTemperature = time + this.switchPointTimeRaster;
        } else {

            timeEndTemperature = time + 60;
            if (timeEndTemperature >= 24 * 60) {
                timeEndTemperature = time + this.switchPointTimeRaster;
            }
        }

        Setpoint  predecessorSetpoint;
        // The setpoint in effect at the start is restored at the segment's end. With no switch
        // points at all, level programs use their first supported level and other programs use the
        // minimum settable free temperature.
        SwitchPoint predecessorSwitchPoint = getClosestSwitchPoint(day, time);
        if (predecessorSwitchPoint != null){
            predecessorSetpoint = predecessorSwitchPoint.getSetpoint();
        } else {
            if (this.type == SwitchProgramType.TEMP_LEVEL || this.type == SwitchProgramType.SWITCHPOINT_LEVEL) {
                predecessorSetpoint = this.supportedSetpointLevels.get(0);
            } else {
                predecessorSetpoint = new SetpointValue(Constants.MIN_SETTABLE_FREE_TEMPERATURE);
            }
        }

        // A null predecessor setpoint turns the segment into a single switch point with no end
        // point.
        if (predecessorSetpoint == null){
             insertSwitchPoint(setpoint, day, time);
            return;
        }

        SwitchPoint newSwitchpoint1 = createSwitchPoint(setpoint, day, time);
        SwitchPoint newSwitchpoint2 = createSwitchPoint(predecessorSetpoint, day, timeEndTemperature);

        // Both new points are appended unsorted to a copy of the current list before it is saved.
        List<SwitchPoint> switchpoints = new ArrayList<>(this.switchPoints);
        switchpoints.addAll(Arrays.asList(newSwitchpoint1, newSwitchpoint2));

        saveSwitchPoints(switchpoints);
    }

    @Override
    public void deleteSwitchPoint(SwitchPoint switchPoint) {
        // remove relies on SwitchPoint.equals and drops only the first match. A point that is not
        // in the list leaves it unchanged, but it is still saved.
        List<SwitchPoint> switchpoints = new ArrayList<>(this.switchPoints);
        switchpoints.remove(switchPoint);
        saveSwitchPoints(switchpoints);
    }

    /**
     * Sorts the caller's list in place with SwitchPointComparator. It then keeps each point whose
     * setpoint value differs, by Utils.floatsAreEqual, from the point just before it in the sorted
     * input. Example: values 20, 20, 18 keep the first 20 and the 18. An empty list yields an
     * empty result, and every setpoint must have a measurement.
     */
    @Override
    public List<SwitchPoint> normalizedSwitchPoints(List<SwitchPoint> switchPoints) {
        List<SwitchPoint> resultSwitchPoints = new ArrayList<>();
        Collections.sort(switchPoints, new SwitchPointComparator());

        // add first switch point
        if (switchPoints.size() > 0) {
            resultSwitchPoints.add(switchPoints.get(0));
        }

        // iterate all other switch points and check with predecessor
        for (int i = 1; i < switchPoints.size(); ++i) {
            SwitchPoint previousSwitchPoint = switchPoints.get(i - 1);
            SwitchPoint thisSwitchPoint = switchPoints.get(i);

            if (!Utils.floatsAreEqual(previousSwitchPoint.getSetpoint().getMeasurement()
                    .getValue(), thisSwitchPoint.getSetpoint().getMeasurement().getValue())) {
                resultSwitchPoints.add(thisSwitchPoint);
            }
        }

        // if the first and the last item have the same setpoint, drop the first one
        if (resultSwitchPoints.size() > 1) {
            SwitchPoint firstSwitchPoint = resultSwitchPoints.get(0);
            SwitchPoint lastSwitchPoint = resultSwitchPoints.get(resultSwitchPoints.size() - 1);
            // This check uses Setpoint.equals rather than the float comparison. The week's last
            // point stays in effect into the start of the next week, so a matching first point
            // would repeat it. Example: 18, 20, 18 becomes 20, 18.
            if (firstSwitchPoint.getSetpoint().equals(lastSwitchPoint.getSetpoint())) {
                resultSwitchPoints.remove(0);
            }
        }

        // copy each remaining switch point into a new instance
        List<SwitchPoint> cloneResultSwitchPoints = new ArrayList<>();
        for (SwitchPoint switchPoint : resultSwitchPoints) {
            // The copies are new SwitchPoint objects that share the original Setpoint instances,
            // so changing a copy's day or time leaves the input untouched.
            SwitchPoint clonedSwitchPoint = new SwitchPoint();
            clonedSwitchPoint.setSetpoint(switchPoint.getSetpoint());
            clonedSwitchPoint.setDay(switchPoint.getDay());
            clonedSwitchPoint.setTime(switchPoint.getTime());

            cloneResultSwitchPoints.add(clonedSwitchPoint);
        }
        return cloneResultSwitchPoints;
    }

}
