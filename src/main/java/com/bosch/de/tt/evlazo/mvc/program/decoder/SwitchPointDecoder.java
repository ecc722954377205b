package com.bosch.de.tt.evlazo.mvc.program.decoder;

import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;

import keyframes.TimeSegment;

import java.util.ArrayList;

/**
 * Decodes the switch points of one day into the time segments drawn by the week view.
 */
public interface SwitchPointDecoder {

    /**
     * @param switchProgram the program, with at least one switch point.
     * @param weekDay the day to decode.
     * @return the segments of the day in minutes of the day; the value is a temperature, or a
     *         level index for level programs.
     */
    ArrayList<TimeSegment> getSwitchPoints(SwitchProgram switchProgram, WeekDay weekDay);
}
