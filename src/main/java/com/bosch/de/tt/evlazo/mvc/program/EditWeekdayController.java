/*
 * Shows one weekday of a circuit's switch program on a circular dial and turns dial gestures into
 * switch-point events for a listener. newInstance fills the model fields and picks a setpoint
 * mapper from the program's class. onCreateView builds the view, and displaySwitchProgram turns
 * the program into a dial model through that mapper. Selecting, editing, long-tapping and time
 * ticks update the time and temperature texts and convert dial segments back into switch points
 * through the same mapper. Positions are minutes across the whole week, so each handler subtracts
 * weekDay.ordinal() * 1440 to get minutes within this day.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.slider.SegmentHandle;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.CanSwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.LevelValueProgram;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SetpointValue;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgramType;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.general.PagerController;
import com.bosch.de.tt.evlazo.mvc.program.mapper.CanSetpointMapper;
import com.bosch.de.tt.evlazo.mvc.program.mapper.LevelSetpointMapper;
import com.bosch.de.tt.evlazo.mvc.program.mapper.WeekdaySetpointMapper;
import com.bosch.de.tt.evlazo.mvc.program.view.EditWeekdayView;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.TimeUtils;
import com.bosch.de.tt.evlazo.util.Utils;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import dispatch.ClickDispatchListener;

import ui.dial.CircularSlider;
import ui.dial.DialSliderModel;
import ui.dial.SliderSegment;
import ui.dial.WeekdayDialModel;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Controller for editing a switch program for a circuit on one of the weekdays.
 */
public class EditWeekdayController extends PagerController.PageController
        implements DialSlider.TimeChangeListener {
    // model
    public Circuit circuit;
    public ResourceManagerService resourceManagerService;
    public SwitchProgram switchProgram;
    public WeekDay weekDay;
    /**
     * Passed to TimeUtils.dateWithSecondsOffset to set the time the dial starts from when the
     * program is drawn.
     */
    public long timeOffset;
    // view
    public EditWeekdayView dialSliderView;

    /**
     * Converts between the program and dial segments in both directions: createModel when drawing,
     * and toSwitchPoints and dialogType when handling gestures.
     */
    public WeekdaySetpointMapper setpointMapper;

    // controller
    public EditWeekdayViewControllerListener listener;

    /**
     * Creates a new instance of {@link EditWeekdayController}.
     *
     * @param circuit the circuit for which the program should be displayed.
     * @param weekDay the weekday which should be displayed.
     * @param switchProgram the switchProgram which should be displayed.
     * @param timeOffset the time offset.
     * @return the created instance
     */
    public static EditWeekdayController newInstance(
            Circuit circuit, WeekDay weekDay, SwitchProgram switchProgram, long timeOffset) {
        // Every collaborator is set here and not in a constructor, so onCreateView and the
        // listener callbacks expect an instance made through this factory.
        EditWeekdayController controller = new EditWeekdayController();
        controller.circuit = circuit;
        controller.weekDay = weekDay;
        controller.switchProgram = switchProgram;
        controller.timeOffset = timeOffset;
        controller.resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

        // A CanSwitchProgram gets the CAN mapper; every other program, level-based or not, gets a
        // LevelSetpointMapper.
        if (switchProgram instanceof CanSwitchProgram) {
            controller.setpointMapper = new CanSetpointMapper();
        } else if ((Program) switchProgram instanceof LevelValueProgram) {
            controller.setpointMapper = new LevelSetpointMapper();
        } else {
            controller.setpointMapper = new LevelSetpointMapper();
        }

        return controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is built each time the page view is created, so the dial model is redrawn
        // from switchProgram on every creation.
        dialSliderView = new EditWeekdayView(getContext());

        dialSliderView.setDialSliderListener(this);
        dialSliderView.setApplyToOtherWeekdaysButtonClickListener(new ClickDispatchListener(this, 1));
        // Runs after the dial listener is attached, so the first segment shown already reports
        // changes back to this controller.
        displaySwitchProgram();

        return dialSliderView;
    }

    @Override
    public String getTitle(Context context) {
        // The title is the translated weekday name at the position of weekDay's ordinal, so the
        // translated list must follow the WeekDay enum order.
        return (String) WeekDayUtils.getTranslatedWeekDays()
                .get(weekDay.ordinal());
    }

    @Override
    public void currentTimeChanged(DialSlider dialSlider, Date currentDate, SliderSegment activeSegment) {
        // Skips the update once the page is detached. It reads the segment under the current time
        // from the view instead of using the activeSegment argument.
        if (getContext() != null) {
            SliderSegment activeSegment1 = dialSliderView.getCurrentSegment();
            showSegmentTemperature(activeSegment1);
        }
    }

    public void setListener(EditWeekdayViewControllerListener listener) {
        this.listener = listener;
    }

    /**
     * show time of the selected segment.
     *
     * @param slider the circular slider.
     * @param segment the segment handle.
     */
    public final void showSegmentTime(CircularSlider slider,SegmentHandle segment) {
        // A null handle means no segment is selected, and the time text then shows the off label.
        if (segment == null) {
            dialSliderView.setTimeText(getString(R.string.level_off));
        } else {
            // the positions are offset by the minimum circle start position,
            // therefore we have to subtract it from all positions
            float startMinutes = slider.getModel().range.first;
            // Both ends are rounded to the nearest step before the offset is removed. Example:
            // step 15, range.first 1440, start 1452 gives round(96.8) = 97, so 1455 - 1440 = 15
            // and the text starts "00:15"; end 1530 gives 90, so the text is "00:15 - 01:30".
            float startPos = Math.round(segment.start / segment.step) * segment.step - startMinutes;
            float endPos = Math.round(segment.end / segment.step) * segment.step - startMinutes;

            int startHour =  ((int) startPos) / 60;
            int startMinute =  ((int) startPos) % 60;
            int endHour =  ((int) endPos) / 60;
            int endMinute =  ((int) endPos) % 60;

            dialSliderView.setTimeText(String.format(Locale.ENGLISH, "%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute));
        }
    }

    /**
     * show the temperature  of the selected segment.
     *
     * @param activeSegment the segment.
     */
    public final void showSegmentTemperature(SliderSegment activeSegment) {
        if (activeSegment != null) {
            // For a CAN heat-pump gateway, a hot-water circuit always shows the off label and no
            // setpoint is worked out.
            Gateway gateway = resourceManagerService.getCurrentGateway();
            if (gateway.getBusType() == BusType.BUS_TYPE_CAN
                    && gateway.getSystemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP
                    && circuit instanceof DHWCircuit) {
                dialSliderView.setTemperatureText(getString(R.string.level_off));
                return;
            }

            List<? extends Setpoint> supportedSetpointLevels = switchProgram.getSupportedSetpointLevels();
            SwitchProgramType type = switchProgram.getType();
            SwitchPoint switchPoint = new SwitchPoint();
            // The switch point is built only to read its setpoint; start % 1440 turns the week
            // position into minutes of the day, for example 3000 becomes 120.
            switchPoint.setTime((int) activeSegment.start%1440);
            switchPoint.setDay(weekDay);
            switch (type) {
                case SETPOINT:
                    // For a SETPOINT program the segment value is the temperature itself, while
                    // for TEMP_LEVEL it is an index into the supported setpoint levels.
                    switchPoint.setSetpoint(new SetpointValue(activeSegment.value));
                    break;
                case TEMP_LEVEL:
                    switchPoint.setSetpoint(supportedSetpointLevels.get((int) activeSegment.value));
                    break;
                default:
                    break;
            }
            // show temperature of the selected segment
            float setPointTemp = switchPoint.getSetpoint().getMeasurement().getValue();
            if (getContext() != null) {
                // A temperature equal to 0.0 is shown as the off label and not as "0.0".
                if (Utils.floatsAreEqual(setPointTemp, 0.0f)) {
                    dialSliderView.setTemperatureText(getString(R.string.level_off));
                } else {
                    dialSliderView.setTemperatureText(String.format(Locale.ENGLISH, "%.1f %s", setPointTemp, getString(R.string.unit_temperature)));
                }
            }
        }
    }

    @Override
    public void longTappedAtCircularSlider(CircularSlider slider, List<SliderSegment> segments, Float position) {
        if (listener != null) {
            // The current segments are sent as switch points without a forced update before the
            // tap is examined, so the listener gets them even when the CAN check below returns
            // early.
            LinkedList adjustedSwitchPoints =  this.setpointMapper.toSwitchPoints(segments, slider.getModel().type, this.switchProgram.getSupportedSetpointLevels(), this.weekDay);
            this.listener.onSwitchPointsUpdated(adjustedSwitchPoints, false);
            // Minutes within this day. Example: weekday ordinal 2 and position 3000 give 3000 -
            // 2880 = 120.
            int tappedMinutes = (int) (position - (weekDay.ordinal()*1440));
            SwitchPoint switchPoint = switchProgram.getClosestSwitchPoint(weekDay, tappedMinutes);
            
            boolean active = false;
            float minimumDistance = position;
            // Scans from the last segment back and takes the actionable flag of the latest segment
            // starting before the tap. If every segment starts at or after it, active stays false.
            for (int i = segments.size() - 1 ; i >= 0; i --) {
                if (segments.get(i).start < minimumDistance) {
                    active = segments.get(i).actionable;
                    break;
                }
            }
            EditProgramDialogType type = setpointMapper.dialogType(active, switchProgram.isEmptyDay(weekDay));
            
            float selectedPosition = position;

            float dayPosition = selectedPosition - weekDay.ordinal() *1440;

            int minDegree = switchProgram.getSwitchPointTimeRaster();
            // Snaps the tap to the program's time raster. Example: raster 15 and dayPosition 127
            // give round(8.47) = 8, so the angle is 120.
            int angleDegree =  Math.round(dayPosition / minDegree) * minDegree;
            
            //CAN does not support new switch point on 'Temperatur aus'
            if (resourceManagerService.systemBusType() == BusType.BUS_TYPE_CAN && !active) {
                return;
            }

            // Passes the closest existing switch point together with the snapped minute, so the
            // listener can either edit the old point or insert a new one at angleDegree.
            this.listener.onLongTapped(this, switchPoint, this.weekDay, angleDegree, type);
            
        }
        
    }

    @Override
    public void onSegmentSelectionChanged(CircularSlider slider, SegmentHandle segment) {
        // the apply button is only enabled while no segment is selected.
        dialSliderView.setApplyButtonEnablity(segment == null);
        if (segment != null) {
            // While a segment is selected, the dial stops following the current time, and the time
            // text shows the segment's range instead.
            dialSliderView.stopRefreshing();
            showSegmentTime(slider,segment);
            if (this.listener != null) {
                EditProgramDialogType type = this.setpointMapper.dialogType(segment.segment.actionable, this.switchProgram.isEmptyDay(weekDay));
                // Uses one minute before the segment end, within this day, so the closest switch
                // point is looked up inside the segment and not at the start of the next one.
                int angle = (int) (segment.end - 1 - (weekDay.ordinal() * 1440));

                this.listener.onSwitchPointSelected(this,switchProgram.getClosestSwitchPoint(weekDay, angle), type);
            }
            
        } else {
            // After deselection, the current-time tracking and temperature text come back. The
            // listener then hears that nothing is selected and gets every segment of the model as
            // switch points with a forced update.
            dialSliderView.startRefreshing();
            showSegmentTemperature(dialSliderView.getCurrentSegment());
            if (this.listener != null) {
                this.listener.onSwitchPointSelected(this,null, null);
            }
            WeekdaySetpointMapper mapper = this.setpointMapper;
            DialSliderModel model = slider.getModel();
            List<? extends Setpoint> supportedSetpointLevels = this.switchProgram.getSupportedSetpointLevels();
            WeekDay weekDay2 = this.weekDay;

            LinkedList<SwitchPoint> switchPoints = mapper.toSwitchPoints(model.segments, model.type, supportedSetpointLevels, weekDay2);
            if (this.listener != null) {
                this.listener.onSwitchPointsUpdated(switchPoints, true);
            }
        }
        
    }

    @Override
    public void onSegmentEdited(CircularSlider slider, SegmentHandle segment) {
        // Refreshes the time text while a handle is dragged; nothing is reported to the listener
        // until the selection changes.
        showSegmentTime(slider,segment);
    }

    public void displaySwitchProgram() {
        // Without a program nothing is drawn, so the dial keeps any earlier model. A page whose
        // view is not created yet draws the program in onCreateView.
        if (switchProgram != null && dialSliderView != null) {
            DialSliderModel model = this.setpointMapper.createModel(
                    this.getContext(), this.switchProgram, this.weekDay);
            WeekdayDialModel circleModel = new WeekdayDialModel(model, weekDay);
            // The whole-day model is wrapped so the dial shows only this weekday, starting at the
            // device time shifted by timeOffset.
            dialSliderView.setModel(circleModel, TimeUtils.dateWithSecondsOffset(timeOffset));
            dialSliderView.startRefreshing();
            // A program that is not writeable locks the dial, so no segment can be changed on it.
            dialSliderView.setLocked(!this.switchProgram.isWriteable());
            showSegmentTemperature(dialSliderView.getCurrentSegment());
        }
    }

    /**
     * Sets the switch program and displays it.
     *
     * @param switchProgram the switch program.
     */
    public void setSwitchProgram(SwitchProgram switchProgram) {
        // Changes are not pushed before onCreateView; displaySwitchProgram draws only once the
        // view exists.
        this.switchProgram = switchProgram;
        displaySwitchProgram();
    }

    /**
     * Listener for view events of {@link EditWeekdayController}.
     */
    public interface EditWeekdayViewControllerListener {
        /**
         * angleDegree is the tapped minute of the day snapped to the switch-point raster, and
         * switchPoint is the existing point closest to the tap.
         */
        void onLongTapped(EditWeekdayController controller, SwitchPoint switchPoint, WeekDay weekDay,
                int angleDegree, EditProgramDialogType type);
        void onApplyButtonPressed(EditWeekdayController controller, List<SwitchPoint> switchPointList);
        /**
         * Both p and type are null when the selection is cleared.
         */
        void onSwitchPointSelected(EditWeekdayController controller, SwitchPoint p, EditProgramDialogType type);
        /**
         * forceUpdate is true only when a selection ends, and false for the snapshot sent on a
         * long tap.
         */
        void onSwitchPointsUpdated(List<SwitchPoint> switchPoints, boolean forceUpdate);
    }
}
