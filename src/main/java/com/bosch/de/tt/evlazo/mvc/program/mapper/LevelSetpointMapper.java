/*
 * Converts one weekday of a program into a dial slider model and converts edited segments back.
 * createModel collects the day's points, adds a segment for the setpoint carried in from earlier
 * in the week, and places every segment in minutes of the week; toSwitchPoints reverses this and
 * drops the carried segment by its handle type. The overridable hooks are where CanSetpointMapper
 * changes behaviour, and the static helpers are shared with the decoders. Segment values are level
 * indices for level programs and temperatures otherwise.
 */
package com.bosch.de.tt.evlazo.mvc.program.mapper;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SetpointValue;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgramType;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramDialogType;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import ui.dial.DialSliderModel;
import ui.dial.SegmentType;
import ui.dial.SliderSegment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Mapper for level and setpoint programs: every switch point of the day starts a segment, and the
 * setpoint carried over from the previous day fills the day up to its first switch point.
 */
public class LevelSetpointMapper implements WeekdaySetpointMapper {

    /** Minutes of one day. */
    public static final int MINUTES_PER_DAY = 1440;
    /** Upper end of the free temperature scale, as used by the week view. */
    public static final float MAX_FREE_TEMPERATURE = 30.0f;

    /** Segment handle types of the slider: none, start only, end only, both. */
    public static final int HANDLE_NONE = 1;
    public static final int HANDLE_START = 2;
    public static final int HANDLE_END = 3;
    public static final int HANDLE_BOTH = 4;

    @Override
    public DialSliderModel createModel(Context context, Program program, WeekDay weekDay) {
        // Offset of the day in minutes of the week, so ordinal 3 gives 4320; every segment
        // position is shifted by it.
        float dayStart = weekDay.ordinal() * MINUTES_PER_DAY;
        boolean levels = isLevelProgram(program);
        List<? extends TypedLevelConfig> levelConfigs = program.getLevelConfigs();
        // A null config list counts as zero levels.
        int levelCount = levelConfigs == null ? 0 : levelConfigs.size();
        // Levels span 0 to levelCount - 1, with an upper end of at least 1 so a single level still
        // gives a range; three levels give 0 to 2.
        Pair<Float, Float> valueRange = levels
                ? new Pair<>(0.0f, (float) Math.max(levelCount - 1, 1))
                : new Pair<>(0.0f, MAX_FREE_TEMPERATURE);

        Resources resources = context.getResources();
        // One three-colour gradient shared by every segment.
        int[] colors = {resources.getColor(R.color.dialerGradStart),
                resources.getColor(R.color.dialerGradMiddle),
                resources.getColor(R.color.dialerGradEnd)};

        List<SwitchPoint> dayPoints = pointsOfDay(program, weekDay);
        // For CAN programs this is the day's own second point.
        SwitchPoint carried = carriedPoint(program, dayPoints, weekDay);
        // The program decides what an empty day is; a CAN day keeps its two points on one time.
        boolean emptyDay = program instanceof SwitchProgram
                ? ((SwitchProgram) program).isEmptyDay(weekDay) : dayPoints.isEmpty();

        List<SliderSegment> segments = new ArrayList<>();
        // A point at minute 0 already starts the day, so the carried segment is skipped there
        // unless the subclass keeps it; isActive receives -1 for this segment.
        if (carried != null && (dayPoints.isEmpty() || dayPoints.get(0).getTime() > 0 || keepsCarriedSegment())) {
            segments.add(new SliderSegment(dayStart, weightOf(carried.getSetpoint(), levels, levelConfigs),
                    colors, carriedHandle(), isActive(-1, emptyDay)));
        }
        for (int i = 0; i < dayPoints.size(); i++) {
            SwitchPoint point = dayPoints.get(i);
            // Each segment starts at its own point's time; its end is implied by the next
            // segment's start.
            segments.add(new SliderSegment(dayStart + point.getTime(),
                    weightOf(point.getSetpoint(), levels, levelConfigs),
                    colors, pointHandle(i), isActive(i, emptyDay)));
        }

        // The range covers exactly this one day within the week.
        DialSliderModel model = new DialSliderModel(new Pair<>(dayStart, dayStart + MINUTES_PER_DAY), View.NO_ID,
                valueRange, segments, levels ? SegmentType.TEMP_LEVEL : SegmentType.FREE);
        // A raster of 0 or less would give no step, so a step of 1 minute is used instead.
        int raster = program.getSwitchPointTimeRaster();
        model.step = raster > 0 ? raster : 1;
        return model;
    }

    @Override
    public LinkedList<SwitchPoint> toSwitchPoints(List<SliderSegment> segments, SegmentType type,
            List<? extends Setpoint> setpointLevels, WeekDay weekDay) {
        LinkedList<SwitchPoint> switchPoints = new LinkedList<>();
        int dayStart = weekDay.ordinal() * MINUTES_PER_DAY;
        for (SliderSegment segment : segments) {
            // Rounded back to whole minutes of the day.
            int time = Math.round(segment.start) - dayStart;
            // The carried-over segment is not a switch point of this day, and a segment starting
            // at the end of the day has no span.
            if (segment.handleType == HANDLE_END || time < 0 || time >= MINUTES_PER_DAY) {
                continue;
            }
            switchPoints.add(createSwitchPoint(segment, type, setpointLevels, weekDay, time));
        }
        return switchPoints;
    }

    @Override
    public EditProgramDialogType dialogType(boolean active, boolean emptyDay) {
        // A day without points offers only insertion.
        return emptyDay ? EditProgramDialogType.EMPTY_DAY : EditProgramDialogType.SWITCH_POINT;
    }

    /**
     * Builds the switch point of one segment: a level for level models, a free temperature
     * otherwise.
     */
    public final SwitchPoint createSwitchPoint(SliderSegment segment, SegmentType type,
            List<? extends Setpoint> setpointLevels, WeekDay weekDay, int time) {
        SwitchPoint switchPoint = new SwitchPoint();
        switchPoint.setDay(weekDay);
        switchPoint.setTime(time);
        // Falls back to a free temperature when no levels are supplied, even for a level model.
        if (type == SegmentType.TEMP_LEVEL && setpointLevels != null && !setpointLevels.isEmpty()) {
            // Rounds and clamps the value to the list; for example, 2.6 with 2 levels rounds to 3
            // and is clamped to 1.
            int index = Math.max(0, Math.min(Math.round(segment.value), setpointLevels.size() - 1));
            switchPoint.setSetpoint(setpointLevels.get(index));
        } else {
            // The slider value is used directly as the temperature.
            switchPoint.setSetpoint(new SetpointValue(segment.value));
        }
        return switchPoint;
    }

    /**
     * Level and switch point level programs are drawn as levels; setpoint and mixed programs as
     * free temperatures.
     */
    public static boolean isLevelProgram(Program program) {
        SwitchProgramType type = program.getType();
        // A level type without level configs is drawn as free temperatures, because there would be
        // no level to index.
        return (type == SwitchProgramType.TEMP_LEVEL || type == SwitchProgramType.SWITCHPOINT_LEVEL)
                && program.getLevelConfigs() != null && !program.getLevelConfigs().isEmpty();
    }

    /**
     * The weight of a setpoint: the index of its level for level programs (0 when not found),
     * otherwise its temperature.
     */
    public static float weightOf(Setpoint setpoint, boolean levels, List<? extends TypedLevelConfig> levelConfigs) {
        if (setpoint == null) {
            return 0.0f;
        }
        if (levels) {
            // Matched by level type, so the first config with the setpoint's type wins, and an
            // unknown type maps to level 0.
            for (int i = 0; i < levelConfigs.size(); i++) {
                TypedLevelConfig config = levelConfigs.get(i);
                if (config != null && config.getType() == setpoint.getType()) {
                    return i;
                }
            }
            return 0.0f;
        }
        // A missing measurement gives 0.
        return setpoint.getMeasurement() == null ? 0.0f : setpoint.getMeasurement().getValue();
    }

    /**
     * The switch points of the given day, in program order.
     */
    public static List<SwitchPoint> pointsOfDay(Program program, WeekDay weekDay) {
        List<SwitchPoint> dayPoints = new ArrayList<>();
        // A null point list gives an empty day.
        if (program.getSwitchPoints() != null) {
            for (SwitchPoint point : program.getSwitchPoints()) {
                // Program order is kept; nothing here sorts by time.
                if (point.getDay() == weekDay) {
                    dayPoints.add(point);
                }
            }
        }
        return dayPoints;
    }

    /**
     * The switch point in force when the day starts: the last one of an earlier day. Before the
     * first point of the week the week wraps, so the last point of the week is still in force.
     * Null when the program has no switch points.
     */
    public SwitchPoint carriedPoint(Program program, List<SwitchPoint> dayPoints, WeekDay weekDay) {
        List<SwitchPoint> allPoints = program.getSwitchPoints();
        // With no points at all there is nothing to carry, so no carried segment is drawn.
        if (allPoints == null || allPoints.isEmpty()) {
            return null;
        }
        SwitchPoint carried = null;
        // Keeps the last point in list order from any earlier day; with a week-sorted list,
        // ordinal 2 gets the last ordinal-1 point.
        for (SwitchPoint point : allPoints) {
            if (point.getDay().ordinal() < weekDay.ordinal()) {
                carried = point;
            }
        }
        // With no earlier point, the week's last point wraps around, and it may be on this same
        // day.
        return carried != null ? carried : allPoints.get(allPoints.size() - 1);
    }

    /** Whether a carried-over segment is added when the day's first point is at midnight. */
    public boolean keepsCarriedSegment() {
        // With false, a point at minute 0 replaces the carried segment.
        return false;
    }

    /**
     * Handle type of the carried-over segment: only its end (the day's first switch point) moves.
     * toSwitchPoints relies on this type to leave the segment out.
     */
    public int carriedHandle() {
        return HANDLE_END;
    }

    /** Handle type of the segment started by the day's switch point at the given index. */
    public int pointHandle(int index) {
        return HANDLE_BOTH;
    }

    /**
     * Whether a segment can be selected; index -1 is the carried-over segment. Every segment of
     * a level program can be selected.
     */
    public boolean isActive(int index, boolean emptyDay) {
        // This default ignores both arguments; subclasses use them.
        return true;
    }
}
