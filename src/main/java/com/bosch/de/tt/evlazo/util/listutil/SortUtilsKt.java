/*
 * Stable sort of setpoint levels by the index of their level name in a list of typed level
 * configs.
 */
package com.bosch.de.tt.evlazo.util.listutil;

import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorting helpers for setpoint levels.
 */
public final class SortUtilsKt {

    private SortUtilsKt() {
    }

    /**
     * Returns a new list of the levels in the order of their level names in sortKeys; levels
     * whose name is not among the keys come last, in their original order.
     */
    public static List<SetpointLevel> sortSetPointLevels(List<? extends SetpointLevel> levels,
                                                         final List<? extends TypedLevelConfig> sortKeys) {
        List<SetpointLevel> sorted = new ArrayList<>(levels);
        Collections.sort(sorted, new Comparator<SetpointLevel>() {
            @Override
            public int compare(SetpointLevel first, SetpointLevel second) {
                // Integer.compare keeps the order right next to Integer.MAX_VALUE, where a
                // subtraction would overflow.
                return Integer.compare(position(first), position(second));
            }

            private int position(SetpointLevel level) {
                String name = level.getTypedLevelConfig() == null ? null : level.getTypedLevelConfig().getName();
                for (int i = 0; sortKeys != null && i < sortKeys.size(); i++) {
                    if (sortKeys.get(i).getName().equals(name)) {
                        return i;
                    }
                }
                // Unknown names, a null config and null sortKeys rank last, and because
                // Collections.sort is stable these keep their input order. Example: keys A, B and
                // levels X, B, A give positions MAX, 1, 0, so the result is A, B, X.
                return Integer.MAX_VALUE;
            }
        });
        return sorted;
    }
}
