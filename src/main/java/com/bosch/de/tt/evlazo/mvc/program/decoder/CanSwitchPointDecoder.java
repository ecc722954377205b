/*
 * Decodes a CAN day with the shared decode loop and a CanSetpointMapper.
 */
package com.bosch.de.tt.evlazo.mvc.program.decoder;

import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.program.mapper.CanSetpointMapper;

import keyframes.TimeSegment;

import java.util.ArrayList;

/**
 * Decoder for CAN programs, whose days stand alone: outside its one segment a day has the
 * setpoint of its own second switch point.
 */
public class CanSwitchPointDecoder implements SwitchPointDecoder {

    @Override
    public ArrayList<TimeSegment> getSwitchPoints(SwitchProgram switchProgram, WeekDay weekDay) {
        // The CAN mapper changes only the midnight setpoint: a non-empty day starts with its own
        // last point, so points at 360 and 1320 give the 0–360 segment the 1320 point's setpoint.
        return DefaultSwitchPointDecoder.decode(switchProgram, weekDay, new CanSetpointMapper());
    }
}
