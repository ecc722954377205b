/*
 * Opens EditProgramController directly with an intent carrying hc1, a free four-point program and
 * Tuesday, then lays Tuesday's dial out at 400 by 400 so touches on the ring map to minutes. The
 * tests tap and drag on the ring through SharedUiTestSupport. They then read back the selected
 * segment, the centre time text and the Tuesday points handed to editor.switchProgram.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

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
        // The day controllers build their dial views after the activity starts, so the test waits
        // before reading the dial.
        SharedUiTestSupport.waitFor(() -> editor.weekdayControllers.get(WeekDay.TUESDAY.ordinal()).dialSliderView != null);
        dial = editor.weekdayControllers.get(WeekDay.TUESDAY.ordinal()).dialSliderView.dialSlider;
        // Fixes the dial's size so that each minute maps to the same point on the ring in every
        // run.
        dial.measure(400, 400);
        dial.layout(0, 0, 400, 400);
    }

    private String timeText() {
        return editor.weekdayControllers.get(WeekDay.TUESDAY.ordinal()).dialSliderView.middleView.centerText.getText().toString();
    }

    private List<Integer> tuesdayTimes() {
        List<Integer> times = new ArrayList<>();
        // Collects Tuesday's times in program order and skips the other days' points.
        for (SwitchPoint point : editor.switchProgram.getSwitchPoints()) {
            if (point.getDay() == WeekDay.TUESDAY) {
                times.add(point.getTime());
            }
        }
        return times;
    }

    @Test
    public void draggedSwitchPointSnapsToTheRaster() {
        SharedUiTestSupport.tapRing(dial, 720);
        assertNotNull("a tap at noon selects the 21 °C segment", dial.selected);
        assertEquals("06:00 - 22:00", timeText());

        // 397 snaps to 390, the nearest 15-minute step: 390 is 7 minutes away and 405 is 8.
        SharedUiTestSupport.dragRing(dial, 360, 380, 397);
        // The selected segment's start holds the minute plus 1440, so 06:30 reads as 1830.
        assertEquals(1440 + 390, dial.selected.start, 0.001f);
        assertEquals("06:30 - 22:00", timeText());

        // A tap in the middle ends the edit and hands the day's points to the program.
        SharedUiTestSupport.tapRing(dial, -1);
        // Only the start moved; the 22:00 point stays at 1320.
        assertEquals(List.of(390, 1320), tuesdayTimes());
    }

    @Test
    public void endHandleStopsBeforeMidnight() {
        SharedUiTestSupport.tapRing(dial, 720);
        // Dragged on past midnight the end of the segment stays one raster step inside the day.
        SharedUiTestSupport.dragRing(dial, 1320, 1380, 1420, 5);
        // 1425 is 23:45, one 15-minute step before the day's 1440, again offset by 1440.
        assertEquals(1440 + 1425, dial.selected.end, 0.001f);
        assertEquals("06:00 - 23:45", timeText());
    }
}
