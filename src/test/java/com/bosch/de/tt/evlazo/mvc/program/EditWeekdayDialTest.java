package com.bosch.de.tt.evlazo.mvc.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.MotionEvent;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.evlazo.SharedUiTestSupport;
import com.bosch.de.tt.evlazo.domain.model.EMSSwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The day dial of the week program editor: a touch on the ring becomes a time of the day, a
 * dragged switch point snaps to the program's 15-minute raster and stays inside the day.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWeekdayDialTest {

    private EditProgramController editor;
    private DialSlider dial;

    @Before
    public void openTuesday() throws Exception {
        HeatingCircuit circuit = new HeatingCircuit(SharedUiTestSupport.demoLogin(), "/heatingCircuits/hc1", "hc1", null);
        // Tuesday: 17 °C carried over from Monday 22:00, 21 °C from 06:00, 17 °C from 22:00.
        EMSSwitchProgram program = SharedUiTestSupport.freeProgram(
                WeekDay.MONDAY, 360, 21, WeekDay.MONDAY, 1320, 17,
                WeekDay.TUESDAY, 360, 21, WeekDay.TUESDAY, 1320, 17);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProgramController.class)
                .putExtra("circuit", circuit)
                .putExtra("switch_program", program)
                .putExtra("current_week_day", WeekDay.TUESDAY);
        editor = Robolectric.buildActivity(EditProgramController.class, intent).setup().get();
        SharedUiTestSupport.waitFor(() -> editor.weekdayControllers.get(WeekDay.TUESDAY.ordinal()).dialSliderView != null);
        dial = editor.weekdayControllers.get(WeekDay.TUESDAY.ordinal()).dialSliderView.dialSlider;
        dial.measure(400, 400);
        dial.layout(0, 0, 400, 400);
    }

    /** x of the point on the middle of the ring at the given minute of the day. */
    private float x(float minute) {
        return (float) (dial.center.x + (dial.innerRadius + dial.outerRadius) / 2 * Math.cos(angle(minute)));
    }

    private float y(float minute) {
        return (float) (dial.center.y + (dial.innerRadius + dial.outerRadius) / 2 * Math.sin(angle(minute)));
    }

    /** The whole day is one turn, turned back by the dial's offset (now under the arrow). */
    private double angle(float minute) {
        return Math.toRadians(minute * 360f / 1440f - dial.getAngleOffset());
    }

    private String timeText() {
        return editor.weekdayControllers.get(WeekDay.TUESDAY.ordinal()).dialSliderView.middleView.centerText.getText().toString();
    }

    private void tap(float minute) {
        SharedUiTestSupport.touch(dial, MotionEvent.ACTION_DOWN, x(minute), y(minute));
        SharedUiTestSupport.touch(dial, MotionEvent.ACTION_UP, x(minute), y(minute));
    }

    /** Presses on the handle at minute from, drags through the given minutes and lets go. */
    private void drag(float from, float... through) {
        SharedUiTestSupport.touch(dial, MotionEvent.ACTION_DOWN, x(from), y(from));
        SharedUiTestSupport.touch(dial, MotionEvent.ACTION_MOVE, x(from), y(from));
        for (float minute : through) {
            SharedUiTestSupport.touch(dial, MotionEvent.ACTION_MOVE, x(minute), y(minute));
        }
        float last = through[through.length - 1];
        SharedUiTestSupport.touch(dial, MotionEvent.ACTION_UP, x(last), y(last));
    }

    private List<Integer> tuesdayTimes() {
        List<Integer> times = new ArrayList<>();
        for (SwitchPoint point : editor.switchProgram.getSwitchPoints()) {
            if (point.getDay() == WeekDay.TUESDAY) {
                times.add(point.getTime());
            }
        }
        return times;
    }

    @Test
    public void draggedSwitchPointSnapsToTheRaster() {
        tap(720);
        assertNotNull("a tap at noon selects the 21 °C segment", dial.selected);
        assertEquals("06:00 - 22:00", timeText());

        drag(360, 380, 397);
        assertEquals(1440 + 390, dial.selected.start, 0.001f);
        assertEquals("06:30 - 22:00", timeText());

        // A tap in the middle ends the edit and hands the day's points to the program.
        SharedUiTestSupport.touch(dial, MotionEvent.ACTION_DOWN, dial.center.x, dial.center.y);
        SharedUiTestSupport.touch(dial, MotionEvent.ACTION_UP, dial.center.x, dial.center.y);
        assertEquals(List.of(390, 1320), tuesdayTimes());
    }

    @Test
    public void endHandleStopsBeforeMidnight() {
        tap(720);
        // Dragged on past midnight the end of the segment stays one raster step inside the day.
        drag(1320, 1380, 1420, 5);
        assertEquals(1440 + 1425, dial.selected.end, 0.001f);
        assertEquals("06:00 - 23:45", timeText());
    }
}
