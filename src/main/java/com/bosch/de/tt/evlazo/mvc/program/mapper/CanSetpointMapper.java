/*
 * Adapts the level mapper to CAN days, which hold a single segment. Going to the model, the
 * carried segment is always added and is fixed, and only the first point's segment has handles.
 * Going back, the one HANDLE_BOTH segment is turned into exactly two points: its start, and its
 * end with the setpoint of the neighbouring part of the day.
 */
package com.bosch.de.tt.evlazo.mvc.program.mapper;

import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramDialogType;

import ui.dial.SegmentType;
import ui.dial.SliderSegment;

import java.util.LinkedList;
import java.util.List;

/**
 * Mapper for CAN programs, whose days hold exactly one segment stored as two switch points: the
 * first starts the segment with its setpoint, the second ends it with the setpoint for the rest of
 * the day. On an empty day both points share one time.
 */
public class CanSetpointMapper extends LevelSetpointMapper {

    @Override
    public LinkedList<SwitchPoint> toSwitchPoints(List<SliderSegment> segments, SegmentType type,
            List<? extends Setpoint> setpointLevels, WeekDay weekDay) {
        LinkedList<SwitchPoint> switchPoints = new LinkedList<>();
        // Slider positions are in minutes of the week; subtracting the day's offset gives minutes
        // of the day, so ordinal 2 starts at 2880.
        int dayStart = weekDay.ordinal() * MINUTES_PER_DAY;
        for (int i = 0; i < segments.size(); i++) {
            SliderSegment segment = segments.get(i);
            // Only the day's segment has HANDLE_BOTH (see pointHandle), so the carried segment and
            // the segment for the rest of the day are skipped.
            if (segment.handleType != HANDLE_BOTH) {
                continue;
            }
            // The day's segment gives the first point; the segment after it (or, when it reaches
            // the end of the day, the one before it) gives the setpoint of the second point.
            SliderSegment next = i + 1 < segments.size() ? segments.get(i + 1) : null;
            // With no segment after it, the segment before supplies the rest-of-day setpoint; with
            // none before either, the segment supplies it itself.
            SliderSegment rest = next != null ? next : (i > 0 ? segments.get(i - 1) : segment);
            int startTime = Math.round(segment.start) - dayStart;
            // For example, with ordinal 1 (dayStart 1440), a segment at 1800 and the next at 2400
            // give points at 360 and 960.
            int endTime = next != null ? Math.round(next.start) - dayStart : MINUTES_PER_DAY;
            switchPoints.add(createSwitchPoint(segment, type, setpointLevels, weekDay, startTime));
            switchPoints.add(createSwitchPoint(rest, type, setpointLevels, weekDay, endTime));
            // Stops at the first match, so at most two points come out, and none when no segment
            // has both handles.
            break;
        }
        return switchPoints;
    }

    @Override
    public EditProgramDialogType dialogType(boolean active, boolean emptyDay) {
        // Only emptiness decides; an empty day offers only inserting a segment.
        return emptyDay ? EditProgramDialogType.CAN_EMPTY_DAY : EditProgramDialogType.CAN_SEGMENT;
    }

    /**
     * A CAN day stands alone: before its segment the day has the setpoint of its second point,
     * the same as after the segment.
     */
    @Override
    public SwitchPoint carriedPoint(Program program, List<SwitchPoint> dayPoints, WeekDay weekDay) {
        // An empty day falls back to the base rule; otherwise the day's last point, its second,
        // fills the day before the segment.
        return dayPoints.isEmpty() ? super.carriedPoint(program, dayPoints, weekDay)
                : dayPoints.get(dayPoints.size() - 1);
    }

    /** The carried-over segment is kept even when empty, so the day's segments keep their order. */
    @Override
    public boolean keepsCarriedSegment() {
        // The carried segment is always added when a carried point exists, even with a point at
        // minute 0, so it always sits at index 0 of the segments.
        return true;
    }

    /** The carried-over part of the day cannot be moved. */
    @Override
    public int carriedHandle() {
        // toSwitchPoints here keeps only HANDLE_BOTH segments, so this type is left out as well.
        return HANDLE_NONE;
    }

    /** Only the day's segment (started by the first point) has handles on both ends. */
    @Override
    public int pointHandle(int index) {
        // Index 1, the second point, starts the rest of the day and cannot be dragged.
        return index == 0 ? HANDLE_BOTH : HANDLE_NONE;
    }

    /**
     * Only the day's segment can be selected; on an empty day every part can, so that a new
     * segment can be inserted.
     */
    @Override
    public boolean isActive(int index, boolean emptyDay) {
        // Index -1, the carried segment, and index 1 become active only on an empty day.
        return emptyDay || index == 0;
    }
}
