package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;

import java.util.ArrayList;
import java.util.List;

/**
 * This class wraps the basic SwitchProgram class to add capabilities to it.
 * These capabilities allow this class to work with segments and do various
 * segment-related operations.
 */
public class SwitchProgramSegment {

    /**
     * Wrapped program; every delegating method acts on this shared instance.
     */
    public SwitchProgram program;

    /**
     * Create a new SwitchProgramSegment based on the given SwitchProgram as
     * argument
     */
    public SwitchProgramSegment(SwitchProgram program) {
        this.program = program;
    }

    /**
     * Insert a given SwitchPoint into the referenced SwitchProgram. True is
     * returned if the operation is successful, false otherwise.
     *
     * @param switchPoint the switchpoint that will be inserted to the referenced program
     *
     * @return boolean value with success/failure status
     */
    public boolean insert(SwitchPoint switchPoint) {
        return program.insert(switchPoint);
    }

    /**
     * Remove a SwitchPoint from the referenced SwitchProgram. True is returned
     * if the operation is successful, false otherwise.
     *
     * @param switchPoint the switchpoint that will be removed of the referenced program
     * @return boolean value with success/failure status
     */
    public boolean remove(SwitchPoint switchPoint) {
        return program.remove(switchPoint);
    }

    /**
     * Returns the segment for a given {@link WeekDay} and an hour, made of the
     * closest previous and the closest next switch points.
     *
     * @param weekDay the weekDay to use
     * @param hour the hour to look up the segment for
     * @return the segment that corresponds to the given arguments
     */
    public Segment segmentForTimePoint(WeekDay weekDay, int hour) {
        // advance is false for both lookups; the segment holds whatever the program returns, which
        // may include null.
        SwitchPoint first = closestPrevSwitchPoint(weekDay, hour, false);
        SwitchPoint second = closestNextSwitchPoint(weekDay, hour, false);
        return new Segment(first, second);
    }

    /**
     * Insert a given Segment into the referenced SwitchProgram. True is
     * returned if the operation is successful, false otherwise.
     *
     * @param segment the segment that will be added
     *
     * @return boolean result of the operation (success = <code>true</code> / failure =
     * <code>false</code>)
     */
    public boolean insert(Segment segment) {
        // Both points are changed in place, so the caller's segment sees the snapped times and the
        // new setpoint.
        SwitchPoint firstSwitchPoint = segment.getFirstSwitchPoint();
        SwitchPoint secondSwitchPoint = segment.getSecondSwitchPoint();

        // Action
        firstSwitchPoint.setTime(closestTime(firstSwitchPoint.getTime()));
        // Snaps both times to the program's time grid before filtering, so the covered range
        // matches the stored times.
        secondSwitchPoint.setTime(closestTime(secondSwitchPoint.getTime()));

        // Creates a new temporary and filtered SwitchPoints list. We removed
        // the old switch points covered by the new segment in order to avoid
        // the case where the new inserted segment may overlap another segment.
        List<SwitchPoint> newSwitchPoints = new ArrayList<>(getSwitchPoints());

        List<SwitchPoint> oldSwitchPoints = SwitchProgram.filterSwitchPoints(firstSwitchPoint, secondSwitchPoint,
                newSwitchPoints);
        // Drops the existing points that lie inside the new segment's range.
        newSwitchPoints.removeAll(oldSwitchPoints);

        // The second switch point takes over the setpoint of the closest
        // remaining switch point.
        if (newSwitchPoints.size() > 0) {
            // Searches backward (-1) from the second point's time among the remaining points, so
            // the segment's end restores the setpoint in force before the segment.
            SwitchPoint switchPoint = SwitchProgram.closestSwitchPoint(secondSwitchPoint.getDayOfWeek(), secondSwitchPoint.getTime(), newSwitchPoints, -1, true);

            secondSwitchPoint.setSetpoint(switchPoint.getSetpoint());
        }
        boolean result = SwitchProgram.insert(segment.asList(), newSwitchPoints);
        // The result is passed as the touched flag, so only a successful insert writes the
        // filtered list.
        updateTemplate(newSwitchPoints, result);

        return result;
    }

    /**
     * Removes a segment from the referenced SwitchProgram. Basically, this is
     * like removing the first {@link SwitchPoint} of the segment.
     *
     * @param segment the segment that will be removed
     *
     * @return boolean value with success/failure status
     */
    public boolean remove(Segment segment) {
        // Only the first point is removed; the second point stays in the program.
        return program.remove(segment.getFirstSwitchPoint());
    }

    /**
     * Returns the segment for a given {@link WeekDay} and an hour within the
     * given switch points.<br>
     * If <code>null</code> is returned, the list of switch points is empty.<br>
     * <br>
     * E.g.: Let's consider three switch points T0, T1 and T2. For an hour h
     * between T1 and T2, the segment S = [T1,T2] is returned.
     *
     * @param weekDay the weekDay to use
     * @param hour the hour to check for if this segment is using it
     * @param switchPoints the list of switch points to check
     *
     * @return the segment that corresponds to the given arguments
     */
    public Segment segmentForTimePoint(WeekDay weekDay, int hour, List<SwitchPoint> switchPoints) {
        // Probe point with an empty setpoint, used only for ordering against the list.
        SwitchPoint switchPoint = new SwitchPoint(weekDay, "", hour);
        Segment result = null;
        int switchPointsNb = switchPoints.size();

        // Assumes the list is sorted in compareTo order; the search stops at the first point after
        // the probe.
        if (switchPointsNb > 1) {
            // We will take two switch points and see if this is the expected
            // segment.
            for (int i = 0; i < switchPointsNb; ++i) {
                SwitchPoint current = switchPoints.get(i);
                int compare = switchPoint.compareTo(current);

                if (compare < 0) {
                    if (switchPointsNb > 0) {
                        // A probe before the first point wraps to the last point, for example [T2,
                        // T0].
                        int realIdx = i - 1 < 0 ? switchPointsNb - 1 : i - 1;

                        result = new Segment(switchPoints.get(realIdx), current);
                    }
                    break;
                } else if (compare == 0) {
                    // An exact match gives a segment with a null end point.
                    result = new Segment(current, null);
                    break;
                }
            }

            // Also covers a probe later than every point, which yields the wrapping segment [last,
            // first].
            if (result == null || result.getFirstSwitchPoint() == null) {
                // We have to make the last segment. This is mandatory.
                result = new Segment(switchPoints.get(switchPointsNb - 1), switchPoints.get(0));
            }
        } else if (switchPointsNb == 1) {
            // A single point gives a segment with a null end; an empty list gives null.
            result = new Segment(switchPoints.get(0), null);
        }

        return result;
    }

    /**
     * The methods below forward directly to the wrapped program.
     */
    public SwitchPoint closestNextSwitchPoint(WeekDay day, int time, boolean advance) {
        return program.closestNextSwitchPoint(day, time, advance);
    }

    public SwitchPoint closestPrevSwitchPoint(WeekDay day, int time, boolean advance) {
        return program.closestPrevSwitchPoint(day, time, advance);
    }

    public SwitchPoint closestSwitchPoint(WeekDay day, int time, boolean advance) {
        return program.closestSwitchPoint(day, time, advance);
    }

    public int closestTime(int time) {
        return program.closestTime(time);
    }

    public boolean copy(WeekDay day, List<WeekDay> days) {
        return program.copy(day, days);
    }

    public boolean edit(SwitchPoint switchPoint, String newSetpoint) {
        return program.edit(switchPoint, newSetpoint);
    }

    public SwitchPoint exactSwitchPoint(WeekDay day, int time) {
        return program.exactSwitchPoint(day, time);
    }

    public List<SwitchPoint> filterSwitchPoints(WeekDay day) {
        return program.filterSwitchPoints(day);
    }

    /**
     * Named apart from filterSwitchPoints(WeekDay) to keep the list overload separate.
     */
    public List<SwitchPoint> filterSwitchPoints_weekDays(List<WeekDay> weekDays) {
        return program.filterSwitchPoints(weekDays);
    }

    public SwitchProgram.SwitchProgramKind getKind() {
        return program.getKind();
    }

    public int getMaxNbOfSwitchPointsPerDay() {
        return program.getMaxNbOfSwitchPointsPerDay();
    }

    public int getMaxNbOfSwitchPointsPerWeek() {
        return program.getMaxNbOfSwitchPointsPerWeek();
    }

    public int getSwitchPointTimeRaster() {
        return program.getSwitchPointTimeRaster();
    }

    public List<SwitchPoint> getSwitchPoints() {
        return program.getSwitchPoints();
    }

    public boolean isWriteable() {
        return program.isWriteable();
    }

    public boolean move(SwitchPoint switchPoint, WeekDay destination, int newTime) {
        return program.move(switchPoint, destination, newTime);
    }

    public List<SwitchPoint> selectSwitchPoints(WeekDay day) {
        return program.selectSwitchPoints(day);
    }

    public void setSwitchPoints(List<SwitchPoint> switchPoints) {
        program.setSwitchPoints(switchPoints);
    }

    public void updateTemplate(List<SwitchPoint> switchPoints, boolean touched) {
        program.updateTemplate(switchPoints, touched);
    }

}
