package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.block.SwitchPoint.SwitchPointKind;
import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;

import java.util.List;

/** Common rules **/
public class SwitchProgramValidator {

    public static final String INSERT_NOK_MAX_POINTS_PER_DAY_STRING = "insert_nok_max_points_per_day";
    public static final String INSERT_NOK_MAX_POINTS_PER_WEEK_STRING = "insert_nok_max_points_per_week";
    public static final String INSERT_NOK_STRING = "insert_nok";
    public static final String INSERT_OK_STRING = "insert_ok";

    public enum InsertStatus {
        INSERT_OK,

        INSERT_NOK_MAX_POINTS_PER_WEEK,

        INSERT_NOK_MAX_POINTS_PER_DAY,

        INSERT_NOK
    }

    /**
     * Checks whether the switch program can be copied from day until the switch
     * points number is not reach the maximum.
     *
     * @param replaceWeekDay
     *            the day of week that to replace.
     * @param toWeekDays
     *            the list of week days that to be replace.
     * @return whether the switch program can be copied from day until the
     *         switch points number is not reach the maximum
     */
    public static InsertStatus canCopy(WeekDay replaceWeekDay, List<WeekDay> toWeekDays,
            SwitchProgram switchProgram) {
        InsertStatus result = InsertStatus.INSERT_OK;
        int sum = 0;
        int sizeOfReplaceWeekDay = switchProgram.filterSwitchPoints(replaceWeekDay).size();
        for (WeekDay weekDay : WeekDayUtils.weekDays()) {
            if (toWeekDays.contains(weekDay)) {
                sum += sizeOfReplaceWeekDay;
            } else {
                sum += switchProgram.filterSwitchPoints(weekDay).size();
            }
        }
        if (sum > switchProgram.getMaxNbOfSwitchPointsPerWeek()) {
            result = InsertStatus.INSERT_NOK_MAX_POINTS_PER_WEEK;
        }
        return result;
    }

    /**
     * Checks whether the switch points program can insert the specified switch
     * point.
     *
     * @param newSwitchPoint
     *            the new switch point to be inserted.
     * @return the status of insert new specified switch point.
     */
    public static InsertStatus canInsertSwitchPoint(SwitchPoint newSwitchPoint, SwitchProgram switchProgram) {
        InsertStatus result = InsertStatus.INSERT_OK;
        List<SwitchPoint> switchPoints = switchProgram.getSwitchPoints();
        // The weekly limit is checked before the daily one, so a program full on both reports the
        // weekly status.
        if (switchPoints.size() > 0) {
            if (isReachedMaxNbOfSwitchPoints(switchProgram.getMaxNbOfSwitchPointsPerWeek(),
                    switchPoints)) {
                result = InsertStatus.INSERT_NOK_MAX_POINTS_PER_WEEK;
            } else {
                List<SwitchPoint> singleSwitchPoints = switchProgram.filterSwitchPoints(
                        newSwitchPoint.getDayOfWeek());
                if (isReachedMaxNbOfSwitchPoints(switchProgram.getMaxNbOfSwitchPointsPerDay(),
                        singleSwitchPoints)) {
                    result = InsertStatus.INSERT_NOK_MAX_POINTS_PER_DAY;
                } else if (!testKinds(newSwitchPoint, switchProgram)
                        || newSwitchPoint.getTime() < 0
                        || newSwitchPoint.getTime() >= 1440
                        || newSwitchPoint.getTime()%switchProgram.getSwitchPointTimeRaster() != 0) {
                    result = InsertStatus.INSERT_NOK;
                }
            }
        }
        return result;
    }

    /**
     * MIXED and UNKNOWN programs reject every new point.
     */
    public static boolean testKinds(SwitchPoint newSwitchPoint, SwitchProgram switchProgram) {
        boolean result = false;
        SwitchPointKind newSwitchPointKind = newSwitchPoint.getKind();
        switch (switchProgram.getKind()) {
            case PROGRAM_FLOAT:
                result = newSwitchPointKind == SwitchPointKind.POINT_FLOAT;
                break;
            case PROGRAM_STRING:
                result = newSwitchPointKind == SwitchPointKind.POINT_STRING;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Checks whether the switch points can remove the specified switch point.
     *
     * @param startSwitchPoint
     *            the switch point to be removed.
     * @return the status of the specified switch point is existing.
     */
    public static boolean canRemoveSwitchPoint(SwitchPoint startSwitchPoint, SwitchProgram switchProgram) {
        return switchProgram.exactSwitchPoint(startSwitchPoint.getDayOfWeek(), startSwitchPoint.getTime()) != null;
    }

    /**
     * True once the count equals or exceeds the maximum, so a list at the limit cannot take one
     * more.
     */
    public static boolean isReachedMaxNbOfSwitchPoints(int maxNbOfSwitchPointsPerDay,
            List<SwitchPoint> switchPoints) {
        return maxNbOfSwitchPointsPerDay <= switchPoints.size();
    }

    public static String toString(InsertStatus insertStatus) {
        switch(insertStatus) {
            case INSERT_OK:
                return INSERT_OK_STRING;
            case INSERT_NOK_MAX_POINTS_PER_WEEK:
                return INSERT_NOK_MAX_POINTS_PER_WEEK_STRING;
            case INSERT_NOK_MAX_POINTS_PER_DAY:
                return INSERT_NOK_MAX_POINTS_PER_DAY_STRING;
            case INSERT_NOK:
                return INSERT_NOK_STRING;
            default:
                return null;
        }
    }
}
