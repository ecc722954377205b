/*
 * Picks the optimisation colour for the current hour from a list of flags indexed by hour, and
 * gives a colour's string form with a fallback for null.
 */
package com.bosch.de.tt.evlazo.util;

import java.util.Arrays;
import java.util.List;

public class TBSOUtils {

    /**
     * The index is whole hours, minutes divided by 60, e.g. 870 minutes gives index 14. Only a
     * value of exactly 1 counts as optimised. The list must reach that index, or the array access
     * throws.
     */
    public static TBSOColorStatus getCurrentTBSOColorStatus(List<Float> optimsationStatus, int currentTimeInMinutes) {
        TBSOColorStatus[] optimsationState = new TBSOColorStatus[optimsationStatus.size()];

        for (int i = 0; i < optimsationStatus.size(); i++) {
            if (optimsationStatus.get(i) == 1f) {
                optimsationState[i] = TBSOColorStatus.COLOR_OPTIMIZED;
            } else {
                optimsationState[i] = TBSOColorStatus.COLOR_NOT_OPTIMIZED;
            }
        }
        Arrays.toString(optimsationState);
        int timeInHoursOfDay = TimeUtils.timeToHourOfDay(currentTimeInMinutes);

        return optimsationState[timeInHoursOfDay];
    }

    /**
     * Null maps to the COLOR_INACTIVE name.
     */
    public static String convertToString(TBSOColorStatus tbsoColorState) {
        String representation = TBSOColorStatus.COLOR_INACTIVE.toString();

        if (tbsoColorState != null) {
            representation = tbsoColorState.toString();
        }

        return representation;
    }

    public enum TBSOColorStatus {
        COLOR_OPTIMIZED, COLOR_NOT_OPTIMIZED, COLOR_INACTIVE, COLOR_NONE
    }
}
