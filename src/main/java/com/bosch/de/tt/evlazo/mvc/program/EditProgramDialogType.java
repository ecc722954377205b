/*
 * Lists, for each kind of switch point dialog, the options it offers, as string resource ids in
 * display order.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import com.bosch.de.tt.evlazo.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kinds of switch point option dialog; each one lists its options as string resource ids, which
 * also identify the action of the chosen option.
 */
public enum EditProgramDialogType {

    /** A segment on a day that has switch points. */
    SWITCH_POINT(R.string.switch_point_options_insert_switch_point,
            R.string.switch_point_options_change_temperature,
            R.string.switch_point_options_delete_switch_point),

    /** A day without switch points: only a new switch point can be added. */
    EMPTY_DAY(R.string.switch_point_options_insert_switch_point),

    /** The single on-segment of a CAN day. */
    CAN_SEGMENT(R.string.switch_point_options_change_temperature,
            R.string.switch_point_options_delete_segment),

    /** A CAN day whose segment has been removed: only a new segment can be added. */
    CAN_EMPTY_DAY(R.string.switch_point_options_insert_segment);

    /**
     * Enum constants are shared app-wide, so the list is wrapped to stop callers from changing it.
     */
    private final List<Integer> options;

    EditProgramDialogType(Integer... options) {
        // Arrays.asList gives a fixed-size view of the varargs array, and the unmodifiable wrapper
        // also blocks set.
        this.options = Collections.unmodifiableList(Arrays.asList(options));
    }

    /**
     * @return the string resource ids of the options, in display order.
     */
    public List<Integer> getOptions() {
        // Returns the same list instance on every call.
        return options;
    }
}
