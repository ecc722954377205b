/*
 * Keeps and edits a weekly schedule of switch points stored in a SwitchProgramTemplate. The static
 * methods work in place on a list the caller passes in and treat it as circular, so the last point
 * is followed by the first. The editing instance methods (insert, edit, remove, move, copy) all
 * follow one path: getSwitchPoints builds a fresh, cleaned list from the template, a static method
 * edits that list, and updateTemplate writes it back only when the edit reported a change.
 * Ordering comes from SwitchPoint's compareTo, and clean or sortAndClean run after edits to drop
 * neighbours that repeat a setpoint or share a day and time.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.block.SwitchPoint.SwitchPointKind;
import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;
import com.bosch.tt.icomdata.pojo.SwitchPointTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import com.google.gson.Gson;

/**
 * Switch program to support the switch point operations.
 * 
 */

public class SwitchProgram extends SimpleBlock implements PutBlock,
        Cloneable {

    /**
     * Used only by clone, to log a template that fails to build.
     */
    public static final Logger LOGGER = Logger.getLogger(SwitchProgram.class
            .getName());

    /**
     * Reported by getKind: FLOAT or STRING when every point has that kind, MIXED when kinds
     * differ, UNKNOWN for an empty program or a uniform kind other than those two.
     */
    static public enum SwitchProgramKind {
        PROGRAM_STRING, PROGRAM_FLOAT, PROGRAM_MIXED, PROGRAM_UNKNOWN
    }

    /**
     * Backing template: every read converts its switch points afresh, and every change goes back
     * into it through setSwitchPoints.
     */
    public SwitchProgramTemplate template10;

    /**
     * Passes the template to SimpleBlock and also keeps the typed reference that the methods below
     * use.
     */
    public SwitchProgram(SwitchProgramTemplate template10)
            throws SemanticException {
        super(template10);
        this.template10 = template10;
    }

    /**
     * True when every point lies on weekDay; an empty list yields true.
     */
    public static boolean belongToWeekDay(List<SwitchPoint> switchPoints,
            WeekDay weekDay) {
        for (SwitchPoint switchPoint : switchPoints) {
            if (!switchPoint.getDayOfWeek().equals(weekDay)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes a point when equalsToSetpoint or equalsToWeekDayAndTime holds between it and the
     * point before it in list order, and the last point is checked against the first as well.
     * After each removal it restarts by recursing, since indices have shifted; the recursion ends
     * because every removal shortens the list. Lists of zero or one point are left as they are.
     */
    public static void clean(List<SwitchPoint> switchPoints) {
        int n = switchPoints.size();
        if (n > 1) {
            for (int i = 0; i < n; i++) {
                SwitchPoint switchPointNow = switchPoints.get(i % n);
                // (i + 1) % n wraps the last index to 0, e.g. n = 3 and i = 2 give 0, so the list
                // is checked as a cycle.
                SwitchPoint switchPointNext = switchPoints
                        .get((i + 1) % n);
                if (switchPointNow.equalsToSetpoint(switchPointNext) ||
                        switchPointNow
                                .equalsToWeekDayAndTime(switchPointNext)) {
                    switchPoints.remove(switchPointNext);
                    clean(switchPoints);
                    return;
                }
            }
        }
    }

    /**
     * Finds a point near weekDay/time in compareTo order. With pointInTime, an exact match at that
     * day and time wins. Otherwise a probe with an empty setpoint is sorted into a copy of the
     * list and its neighbours are read with wrap-around: truthValue < 0 takes the one before, > 0
     * the one after, and 0 the one whose hashCode lies nearer the probe's, with ties going to the
     * one after. An empty list throws IllegalArgumentException.
     */
    public static SwitchPoint closestSwitchPoint(WeekDay weekDay, int time,
            List<SwitchPoint> switchPoints, int truthValue, boolean pointInTime) {

        if (switchPoints.size() <= 0) {
            throw new IllegalArgumentException(
                    "Oops! No closest prev switch point!");
        }
        SwitchPoint closestSwitchPoint = pointInTime ? exactSwitchPoint(
                weekDay, time, switchPoints) : null;
        if (closestSwitchPoint == null) {
            // The copy leaves switchPoints unchanged, and with the probe added it holds at least
            // two entries, which prev and next require.
            List<SwitchPoint> list = new ArrayList<SwitchPoint>(switchPoints);
            SwitchPoint currentSwitchPoint = new SwitchPoint(weekDay,
                    "", time);
            list.add(currentSwitchPoint);
            Collections.sort(list);
            int index = list.indexOf(currentSwitchPoint);
            if (truthValue < 0) {
                closestSwitchPoint = prev(index, list);
            } else if (truthValue > 0) {
                closestSwitchPoint = next(index, list);
            } else {
                closestSwitchPoint = prev(index, list);
                SwitchPoint nearestSwitchPointToNextPoint = next(index, list);
                if (Math.abs(currentSwitchPoint.hashCode()
                        - closestSwitchPoint.hashCode()) < Math
                        .abs(currentSwitchPoint.hashCode()
                                - nearestSwitchPointToNextPoint.hashCode())) {
                    closestSwitchPoint = closestSwitchPoint;
                } else {
                    closestSwitchPoint = nearestSwitchPointToNextPoint;
                }
            }
        }
        return closestSwitchPoint;
    }

    /**
     * Returns true whenever toWeekDays is not empty, even if the copied points match the old ones.
     * An empty toWeekDays still sorts and cleans the list.
     */
    public static boolean copy(final WeekDay fromWeekDay,
            final List<WeekDay> toWeekDays, List<SwitchPoint> switchPoints) {
        // We remove all the switch points on the target weekdays and apply
        // all switch points from the source day to the target weekdays.
        boolean touched = false;
        // The list of switch points on the target days
        List<SwitchPoint> toDaySwitchPoints = filterSwitchPoints(toWeekDays,
                switchPoints);
        // We create a copy of all switch points
        List<SwitchPoint> copyOfSwitchPoints = new ArrayList<SwitchPoint>(
                switchPoints);
        // Remove all the switch points on the days to copy to
        switchPoints.removeAll(toDaySwitchPoints);
        // Copy the switch points from fromWeekDay into toWeekDays
        for (WeekDay toDay : toWeekDays) {
            // Source points come from the snapshot taken before removal, so a target list that
            // includes fromWeekDay still finds the source points.
            switchPoints.addAll(createSwitchPointsToCopy(fromWeekDay, toDay,
                    copyOfSwitchPoints));
            touched = true;
        }
        sortAndClean(switchPoints);
        return touched;
    }

    /**
     * Builds clones of fromWeekDay's points re-dated to toWeekDay, leaving the input list
     * unchanged. selectSwitchPoints may put first the point in effect when the source day begins,
     * which comes from before that day. Setting the first clone's time to 0 turns it into the
     * target day's opening point, so the target day starts with the same setpoint as the source
     * day.
     */
    public static List<SwitchPoint> createSwitchPointsToCopy(
            final WeekDay fromWeekDay,
            final WeekDay toWeekDay,
            List<SwitchPoint> switchPoints) {
        List<SwitchPoint> result = selectSwitchPoints(fromWeekDay,
                switchPoints);
        List<SwitchPoint> switchPointsToInsert = new ArrayList<SwitchPoint>();
        for (SwitchPoint switchPoint : result) {
            SwitchPoint copyOfSwitchPoint = switchPoint.clone();
            copyOfSwitchPoint.setDayOfWeek(toWeekDay);
            switchPointsToInsert.add(copyOfSwitchPoint);
        }
        // Update the time of first inserted switchPoint to 0 if it's not 0.
        if (switchPointsToInsert.size() > 0) {
            SwitchPoint firstInsertedSwitchPoint = switchPointsToInsert.get(0);
            if (firstInsertedSwitchPoint.getTime() != 0) {
                firstInsertedSwitchPoint.setTime(0);
            }
        }
        return switchPointsToInsert;
    }

    /**
     * Linear search that returns the first point with this exact time and an equal day, or null.
     * The result is the list's own element, so changing it changes the list.
     */
    public static SwitchPoint exactSwitchPoint(WeekDay dayOfWeek,
            int time, List<SwitchPoint> switchPoints) {
        for (SwitchPoint switchPoint : switchPoints) {
            if (switchPoint.getTime() == time
                    && switchPoint.getDayOfWeek().equals(dayOfWeek)) {
                return switchPoint;
            }
        }
        return null;
    }

    /**
     * Keeps the points whose day is in weekDays, in list order; an empty weekDays gives an empty
     * result.
     */
    public static List<SwitchPoint> filterSwitchPoints(
            List<WeekDay> weekDays, List<SwitchPoint> switchPoints) {
        List<SwitchPoint> result = new ArrayList<SwitchPoint>();
        for (SwitchPoint switchPoint : switchPoints) {
            if (weekDays.contains(switchPoint.getDayOfWeek())) {
                result.add(switchPoint);
            }
        }
        return result;
    }

    /**
     * Merges new points by day and time. A free slot gets the point appended, a slot with a
     * different setpoint takes the new setpoint in place, and an identical point is skipped
     * without counting as a change. The list is sorted and cleaned even when nothing changed, and
     * cleaning can still drop an added point that repeats its neighbour's setpoint.
     */
    public static boolean insert(List<SwitchPoint> newSwitchPoints,
            List<SwitchPoint> switchPoints) {
        boolean touched = false;
        for (SwitchPoint newSwitchPoint : newSwitchPoints) {
            SwitchPoint currentSwitchPoint = exactSwitchPoint(
                    newSwitchPoint.getDayOfWeek(), newSwitchPoint.getTime(),
                    switchPoints);
            if (currentSwitchPoint == null) {
                // Add new switch point if none exists for its
                // day_of_week and time
                switchPoints.add(newSwitchPoint);
            } else if (!currentSwitchPoint.equalsToSetpoint(newSwitchPoint)) {
                // Update the set point if the new switch point's set point
                // is different
                currentSwitchPoint.setSetpoint(newSwitchPoint.getSetpoint());
            } else {
                continue;
            }
            touched = true;
        }
        sortAndClean(switchPoints);
        return touched;
    }

    /**
     * Moves the point at startSwitchPoint's day and time to endWeekDay/endTime and deletes every
     * other point it passes over. Returns false when no point is found there or when the target
     * equals its position. When it moves later in compareTo order, it first takes the setpoint of
     * the point before the target, so the value in effect from the target onward stays the same.
     * When it moves earlier, it keeps its own setpoint. Example: with P1(A) < P2(B) < P3(C),
     * moving P1 between P2 and P3 deletes P2 and leaves the moved point with setpoint B. The point
     * keeps its list index, and no sort follows.
     */
    public static boolean move(SwitchPoint startSwitchPoint,
            WeekDay endWeekDay, int endTime, List<SwitchPoint> switchPoints) {
        SwitchPoint originalSwitchPoint = SwitchProgram.exactSwitchPoint(
                startSwitchPoint.getDayOfWeek(), startSwitchPoint.getTime(),
                switchPoints);
        if (originalSwitchPoint != null) {
            SwitchPoint targetSwitchPoint = new SwitchPoint(endWeekDay,
                    "", endTime);
            int truthValue = originalSwitchPoint
                    .compareTo(targetSwitchPoint);

            if (truthValue == 0) {
                return false;
            }
            else {
                List<SwitchPoint> list = null;
                if (truthValue < 0) {
                    list = filterSwitchPoints(originalSwitchPoint,
                            targetSwitchPoint, switchPoints);
                    SwitchPoint nextClosestSwitchPoint = SwitchProgram
                            .closestSwitchPoint(endWeekDay, endTime, switchPoints, -1, true);
                    originalSwitchPoint.setSetpoint(nextClosestSwitchPoint
                            .getSetpoint());
                } else {
                    list = filterSwitchPoints(targetSwitchPoint,
                            originalSwitchPoint, switchPoints);
                }
                // The moved point is taken out of the swept range, so only the points it passes
                // are deleted.
                list.remove(originalSwitchPoint);
                switchPoints.removeAll(list);
                originalSwitchPoint.setDayOfWeek(endWeekDay);
                originalSwitchPoint.setTime(endTime);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns the next switch point of the switchPoints.
     * 
     * @param index
     *            the start index in the switchPoints list
     * @param switchPoints
     *            the switch points (Not null)
     * @return the next switch point of the switchPoints
     */
    public static SwitchPoint next(int index, List<SwitchPoint> switchPoints) {
        // At least two points are needed so that the neighbour is a different element.
        if (switchPoints.size() <= 1) {
            throw new IllegalArgumentException(
                    "Oops! No next switch point!");
        }
        index++;
        // Wraps past the end to index 0, e.g. size 3 and index 2 yield element 0.
        return switchPoints.get(index > switchPoints.size() - 1 ? 0 : index);
    }

    /**
     * Returns the previous switch point of the switchPoints.
     * 
     * @param index
     *            the start index in the switchPoints list
     * @param switchPoints
     *            the switch points (Not null)
     * @return the prev switch point of the switchPoints
     */
    public static SwitchPoint prev(int index, List<SwitchPoint> switchPoints) {
        if (switchPoints.size() <= 1) {
            throw new IllegalArgumentException(
                    "Oops! No prev switch point!");
        }
        index--;
        // Wraps before the start to the last index, e.g. index 0 in a 3-element list yields
        // element 2.
        return switchPoints.get(index < 0 ? switchPoints.size() - 1 : index);
    }

    /**
     * Deletes the point at the given day and time, then cleans the list so that neighbours now
     * repeating a setpoint merge; no sort is done. Returns false and leaves the list as it was
     * when no point is there.
     */
    public static boolean remove(SwitchPoint switchPoint,
            List<SwitchPoint> switchPoints) {
        boolean touched = false;
        SwitchPoint oldSwitchPoint = SwitchProgram.exactSwitchPoint(
                switchPoint.getDayOfWeek(), switchPoint.getTime(),
                switchPoints);
        if (oldSwitchPoint != null) {
            switchPoints.remove(oldSwitchPoint);
            clean(switchPoints);
            touched = true;
        }
        return touched;
    }

    /**
     * Returns weekDay's points in list order. If the first of them is not at time 0, the list
     * element just before it (wrapping to the end) is put first, as the point in effect when the
     * day begins. A day with no points gets only the point before time 0, found through
     * closestSwitchPoint. The added point keeps its own day and time.
     */
    public static List<SwitchPoint> selectSwitchPoints(WeekDay weekDay,
            List<SwitchPoint> switchPoints) {
        // An anonymous ArrayList subclass whose initializer adds the single weekDay.
        List<SwitchPoint> result = filterSwitchPoints(new ArrayList<WeekDay>() {
            {
                add(weekDay);
            }
        }, switchPoints);
        try {
            if (result.size() > 0) {
                // Check if time of first switch point is 0
                SwitchPoint soonestSwitchPoint = result.get(0);
                if (soonestSwitchPoint.getTime() != 0) {
                    SwitchPoint latestSwitchPointPerPreviousDay = prev(
                            switchPoints.indexOf(soonestSwitchPoint),
                            switchPoints);
                    result.add(0, latestSwitchPointPerPreviousDay);
                }
            } else {
                SwitchPoint latestSwitchPoint = closestSwitchPoint(
                        weekDay, 0, switchPoints, -1, false);
                result.add(latestSwitchPoint);
            }
        } catch (IllegalArgumentException e) {
            // If switchPoints is empty, ignore this exception
            // If switchPoints size is 1 and time of switch point is not 0,
            // ignore this exception
        }
        return result;
    }

    /**
     * Sorting must come first because clean compares only adjacent elements.
     */
    public static void sortAndClean(List<SwitchPoint> switchPoints) {
        Collections.sort(switchPoints);
        // Clean switch points
        clean(switchPoints);
    }

    /**
     * Snaps time to the nearest multiple of the raster, with halves rounding up, then caps it at
     * the day's last slot, 1440 - step. Example with step 15: 37 has remainder 7 and 7/15 < 0.5,
     * so it becomes 30; 38 becomes 45; 1435 rounds to 1440 and is capped to 1425. A raster of 0
     * makes time % step throw ArithmeticException before step > 0 is checked.
     */
    public int closestTime(int time) {
        int remainder, maxTime, step = 0;
        step = getSwitchPointTimeRaster();
        remainder = time % step;
        maxTime = 24 * 60 - step;
        if (remainder != 0 && step > 0) {
            if ((double) remainder / step >= 0.5) {
                time += step;
            }
            time -= remainder;
        }
        return time <= maxTime ? time : maxTime;
    }

    /**
     * Changes the setpoint of the point at switchPoint's day and time. Nothing changes when no
     * point is there or its setpoint already matches. Otherwise the list is cleaned, which can
     * merge the edited point with a neighbour that now has the same setpoint, and the result is
     * written back.
     */
    public boolean edit(SwitchPoint switchPoint, String setpoint) {
        List<SwitchPoint> switchPoints = getSwitchPoints();
        SwitchPoint oldSwitchPoint = SwitchProgram.exactSwitchPoint(
                switchPoint.getDayOfWeek(), switchPoint.getTime(),
                switchPoints);
        boolean touched = false;
        if (oldSwitchPoint != null && !oldSwitchPoint.getSetpoint().equals(setpoint)) {
            oldSwitchPoint.setSetpoint(setpoint);
            clean(switchPoints);
            touched = true;
        }
        updateTemplate(switchPoints, touched);
        return touched;
    }

    public SwitchProgramKind getKind() {
        final List<SwitchPoint> list = getSwitchPoints();
        final int size = list.size();
        int i = 0;
        SwitchProgramKind switchProgramKind = SwitchProgramKind.PROGRAM_UNKNOWN;
        if (size > 0) {
            // i++ leaves i at 1, so the loop compares only the remaining points with the first.
            SwitchPointKind firstKind = list.get(i++).getKind();
            // There is no default branch, so any other first kind keeps PROGRAM_UNKNOWN unless a
            // later point differs.
            switch (firstKind) {
                case POINT_FLOAT:
                    switchProgramKind = SwitchProgramKind.PROGRAM_FLOAT;
                    break;
                case POINT_STRING:
                    switchProgramKind = SwitchProgramKind.PROGRAM_STRING;
                    break;
            }
            for (; i < size; i++) {
                if (firstKind != list.get(i).getKind()) {
                    switchProgramKind = SwitchProgramKind.PROGRAM_MIXED;
                    break;
                }
            }
        }
        return switchProgramKind;
    }

    /**
     * Converts the template's entries one by one, in template order and without cleaning; each
     * call returns new objects.
     */
    public List<SwitchPoint> getOriginalSwitchPoints() {
        ArrayList<SwitchPoint> switchPoints = new ArrayList<SwitchPoint>();
        for (SwitchPointTemplate switchPointTemplate : template10
                .getSwitchPoints()) {
            switchPoints.add(new SwitchPoint(switchPointTemplate));
        }
        return switchPoints;
    }

    /**
     * Each call gives a fresh cleaned list, not sorted; edits to it reach the template only
     * through setSwitchPoints.
     */
    public List<SwitchPoint> getSwitchPoints() {
        List<SwitchPoint> switchPoints = getOriginalSwitchPoints();
        clean(switchPoints);
        return switchPoints;
    }

    /**
     * Replaces the template's whole switch point list and stores each day as its WeekDayUtils
     * name.
     */
    public void setSwitchPoints(List<SwitchPoint> switchPoints) {
        ArrayList<SwitchPointTemplate> switchPointsTemplates = new ArrayList<SwitchPointTemplate>();
        for (SwitchPoint switchPoint : switchPoints) {
            switchPointsTemplates.add(new SwitchPointTemplate(WeekDayUtils
                    .toName(switchPoint.getDayOfWeek()), switchPoint.getSetpoint(),
                    switchPoint.getTime()));
        }
        template10.setSwitchPoints(switchPointsTemplates);
    }

    /**
     * Wraps a cloned template in a new program; if the constructor throws SemanticException, the
     * error is logged and null is returned.
     */
    @Override
    public SwitchProgram clone() {
        SwitchProgram switchProgram = null;
        try {
            switchProgram = new SwitchProgram(template10.clone());
        } catch (SemanticException e) {
            LOGGER.severe("Oops! "+e.getMessage());
        }
        return switchProgram;
    }

    /**
     * Searches a fresh list, so the returned point is detached from the template and changing it
     * has no effect there.
     */
    public SwitchPoint exactSwitchPoint(WeekDay weekDay, int time) {
        return exactSwitchPoint(weekDay, time, getSwitchPoints());
    }

    public boolean remove(SwitchPoint switchPoint) {
        List<SwitchPoint> switchPoints = getSwitchPoints();
        boolean touched = remove(switchPoint, switchPoints);
        updateTemplate(switchPoints, touched);
        return touched;
    }

    /**
     * Filters out the switch points from switchPoint to anotherSwitchPoint,
     * wrapping around when switchPoint comes after anotherSwitchPoint.
     * 
     * @param switchPoint
     *            the start of the range
     * @param anotherSwitchPoint
     *            the end of the range
     * @param allSwitchPoints
     *            the switch points to filter
     * @return the switch points from switchPoint to anotherSwitchPoint
     */
    public static List<SwitchPoint> filterSwitchPoints(SwitchPoint switchPoint,
            SwitchPoint anotherSwitchPoint,
            List<SwitchPoint> allSwitchPoints) {
        List<SwitchPoint> filteredSwitchPoints = new ArrayList<SwitchPoint>();
        int truthValue = switchPoint.compareTo(anotherSwitchPoint);
        // Equal endpoints match neither branch and give an empty list.
        if (truthValue < 0) {
            for (SwitchPoint currentSwitchPoint : allSwitchPoints) {
                // Inclusive at both ends, with order following allSwitchPoints.
                if (switchPoint.compareTo(currentSwitchPoint) <= 0
                        && anotherSwitchPoint.compareTo(currentSwitchPoint) >= 0) {
                    filteredSwitchPoints.add(currentSwitchPoint);
                }
            }
        } else if (truthValue > 0) {
            // When the start comes after the end, the range wraps: the inclusive range end..start
            // is computed, its endpoints are kept, and its interior is removed from a copy of all
            // points. Example: with P1 < P2 < P3 < P4, going from P4 to P2 drops P3 and gives P1,
            // P2, P4.
            List<SwitchPoint> removeList = filterSwitchPoints(anotherSwitchPoint,
                    switchPoint, allSwitchPoints);
            removeList.remove(switchPoint);
            removeList.remove(anotherSwitchPoint);
            List<SwitchPoint> list = new ArrayList<SwitchPoint>(allSwitchPoints);
            list.removeAll(removeList);
            filteredSwitchPoints = list;
        }
        return filteredSwitchPoints;
    }

    /**
     * The caller's point is changed by the raster snap, and that same object is added to the list
     * when its slot is free.
     */
    public boolean insert(SwitchPoint switchPoint) {
        // Fit new switch point to closest time provided by device
        switchPoint.setTime(closestTime(switchPoint.getTime()));
        List<SwitchPoint> switchPoints = getSwitchPoints();
        boolean touched = insert(new SwitchPointList(switchPoint), switchPoints);
        updateTemplate(switchPoints, touched);
        return touched;
    }

    /**
     * Copies the switch point from week day from to week days to.
     * 
     * @param fromWeekDay
     *            the week day that the switch points are copy from
     * @param toWeekDays
     *            the target week days that the switch points are copy to
     */
    public boolean copy(WeekDay fromWeekDay, List<WeekDay> toWeekDays) {
        List<SwitchPoint> switchPoints = getSwitchPoints();
        boolean touched = copy(fromWeekDay, toWeekDays, switchPoints);
        updateTemplate(switchPoints, touched);
        return touched;
    }

    public List<SwitchPoint> selectSwitchPoints(WeekDay weekDay) {
        // Works on a copy of a fresh list, so the template is never changed here.
        List<SwitchPoint> switchPoints = new ArrayList<SwitchPoint>(getSwitchPoints());
        return selectSwitchPoints(weekDay, switchPoints);
    }

    public boolean move(SwitchPoint startSwitchPoint,
                                  WeekDay endWeekDay, int endTime) {
        List<SwitchPoint> switchPoints = getSwitchPoints();
        boolean touched = move(startSwitchPoint, endWeekDay, endTime, switchPoints);
        updateTemplate(switchPoints, touched);
        return touched;
    }

    /**
     * truthValue 0 picks whichever neighbour of the probe lies nearer by hashCode.
     */
    public SwitchPoint closestSwitchPoint(WeekDay weekDay, int time,
            boolean pointInTime) {
        return closestSwitchPoint(weekDay, time, getSwitchPoints(), 0,
                    pointInTime);
    }

    /**
     * Wraps the day in a one-element WeekDayList for the list-based filter.
     */
    public List<SwitchPoint> filterSwitchPoints(WeekDay weekDay) {
        return filterSwitchPoints(new WeekDayList(weekDay), getSwitchPoints());
    }

    public List<SwitchPoint> filterSwitchPoints(List<WeekDay> weekDays) {
        return filterSwitchPoints(weekDays, getSwitchPoints());
    }

    /**
     * truthValue 1 picks the point after the probe, wrapping to the first.
     */
    public SwitchPoint closestNextSwitchPoint(WeekDay weekDay, int time,
            boolean pointInTime) {
        return closestSwitchPoint(weekDay, time, getSwitchPoints(), 1,
                    pointInTime);
    }

    /**
     * truthValue -1 picks the point before the probe, wrapping to the last.
     */
    public SwitchPoint closestPrevSwitchPoint(WeekDay weekDay, int time,
            boolean pointInTime) {
        return closestSwitchPoint(weekDay, time, getSwitchPoints(), -1,
                    pointInTime);
    }

    public int getMaxNbOfSwitchPointsPerDay() {
        return template10.getMaxNbOfSwitchPointsPerDay();
    }

    public int getMaxNbOfSwitchPointsPerWeek() {
        return template10.getMaxNbOfSwitchPoints();
    }

    public int getSwitchPointTimeRaster() {
        return template10.getSwitchPointTimeRaster();
    }

    /**
     * Any nonzero writeable value counts as writable.
     */
    public boolean isWriteable() {
        return template10.getWriteable().intValue() != 0;
    }

    @Override
    public String toJSON() {
        // Serialises the template's stored list as it is, uncleaned, not the view that
        // getSwitchPoints returns.
        return new Gson().toJson(template10.getSwitchPoints());
    }

    /**
     * When touched is false nothing is written, so the template's stored list, possibly uncleaned,
     * stays as it was.
     */
    public void updateTemplate(List<SwitchPoint> switchPoints, boolean touched) {
        if (touched) {
            setSwitchPoints(switchPoints);
        }
    }

}
