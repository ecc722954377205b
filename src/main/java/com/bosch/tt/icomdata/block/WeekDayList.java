package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;

import java.util.ArrayList;

/**
 * A list holding a single week day.
 *
 */
public final class WeekDayList extends ArrayList<WeekDay> {
    /**
     * Wraps one weekday so the list-based filter can be reused.
     */
    public WeekDayList(WeekDay weekDay) {
        super();
        add(weekDay);
    }
}
