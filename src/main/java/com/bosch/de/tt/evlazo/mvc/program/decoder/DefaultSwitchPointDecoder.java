/*
 * Turns one day of a switch program into time segments for the week view. The mapper chooses the
 * setpoint in force at midnight, a synthetic point at minute 0 carries it when the day does not
 * start with a point of its own, and each start then runs until the next start or the end of the
 * day. Segment values come from the shared weightOf helper, so they are level indices or
 * temperatures.
 */
package com.bosch.de.tt.evlazo.mvc.program.decoder;

import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.program.mapper.LevelSetpointMapper;

import keyframes.TimeSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoder for programs whose setpoint runs on across days: the day starts with the setpoint of
 * the last earlier switch point, and every switch point of the day starts a new segment.
 */
public class DefaultSwitchPointDecoder implements SwitchPointDecoder {

    @Override
    public ArrayList<TimeSegment> getSwitchPoints(SwitchProgram switchProgram, WeekDay weekDay) {
        return decode(switchProgram, weekDay, new LevelSetpointMapper());
    }

    /**
     * Builds the segments of the day, with the setpoint at midnight chosen by the mapper.
     */
    public static ArrayList<TimeSegment> decode(SwitchProgram switchProgram, WeekDay weekDay,
            LevelSetpointMapper mapper) {
        // Computed once, so every segment uses the same value kind.
        boolean levels = LevelSetpointMapper.isLevelProgram(switchProgram);
        List<SwitchPoint> dayPoints = LevelSetpointMapper.pointsOfDay(switchProgram, weekDay);
        // Null only when the program has no switch points at all, in which case no midnight
        // segment is added.
        SwitchPoint carried = mapper.carriedPoint(switchProgram, dayPoints, weekDay);

        List<SwitchPoint> starts = new ArrayList<>();
        // A point at minute 0 already starts the day, so the synthetic midnight point is added
        // only when the day is empty or starts later.
        if (carried != null && (dayPoints.isEmpty() || dayPoints.get(0).getTime() > 0)) {
            // Its day is never set; only its time and setpoint are read below.
            SwitchPoint midnight = new SwitchPoint();
            midnight.setTime(0);
            midnight.setSetpoint(carried.getSetpoint());
            starts.add(midnight);
        }
        starts.addAll(dayPoints);

        ArrayList<TimeSegment> segments = new ArrayList<>();
        // For example, a CAN day with both points at 480 gives starts 0, 480, 480: segments 0–480
        // and 480–1440, with the 480–480 pair skipped.
        for (int i = 0; i < starts.size(); i++) {
            // The last start runs to minute 1440, the end of the day.
            int end = i + 1 < starts.size() ? starts.get(i + 1).getTime() : LevelSetpointMapper.MINUTES_PER_DAY;
            // Points sharing one time give no segment.
            if (end <= starts.get(i).getTime()) {
                continue;
            }
            TimeSegment segment = new TimeSegment();
            segment.startFrame = starts.get(i).getTime();
            segment.endFrame = end;
            // Level programs get the level's index and other programs get the temperature.
            segment.value = LevelSetpointMapper.weightOf(starts.get(i).getSetpoint(), levels,
                    switchProgram.getLevelConfigs());
            segments.add(segment);
        }
        return segments;
    }
}
