package com.bosch.de.tt.evlazo.mvc.program.mapper;

import android.content.Context;

import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramDialogType;

import ui.dial.DialSliderModel;
import ui.dial.SegmentType;
import ui.dial.SliderSegment;

import java.util.LinkedList;
import java.util.List;

/**
 * Converts the switch points of one weekday into a dial model and the edited dial segments back
 * into switch points.
 *
 * <p>Segment angles are minutes of the week (day ordinal * 1440 + minute of the day), the angle
 * range of the model is the day's minute range, and a segment's value is a temperature
 * ({@link SegmentType#FREE}) or an index into the supported setpoint levels
 * ({@link SegmentType#TEMP_LEVEL}).
 */
public interface WeekdaySetpointMapper {

    /**
     * Builds the dial model of the given day.
     *
     * @param context context used to resolve the segment colors.
     * @param program the program to show.
     * @param weekDay the day to show.
     * @return the dial model.
     */
    DialSliderModel createModel(Context context, Program program, WeekDay weekDay);

    /**
     * Builds the switch points of a day from the dial segments.
     *
     * @param segments the segments of the dial, in ascending angle order.
     * @param type the model type, telling whether the weights are temperatures or level indexes.
     * @param setpointLevels the supported setpoint levels, indexed by level weights.
     * @param weekDay the day of the segments.
     * @return the switch points of the day.
     */
    LinkedList<SwitchPoint> toSwitchPoints(List<SliderSegment> segments, SegmentType type,
            List<? extends Setpoint> setpointLevels, WeekDay weekDay);

    /**
     * Chooses the option dialog of a selected or long-tapped segment.
     *
     * @param active whether the segment is the active (editable) segment.
     * @param emptyDay whether the day has no switch points.
     * @return the dialog type.
     */
    EditProgramDialogType dialogType(boolean active, boolean emptyDay);
}
