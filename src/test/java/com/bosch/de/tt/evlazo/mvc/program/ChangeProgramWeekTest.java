/*
 * Builds a ChangeProgramController for hc1 of the demo login, gives it a three-point free program
 * and hosts it in a bare FragmentActivity. Once the page has drawn, the test reads the week view's
 * model. segments() turns a day's time segments into "start-end:value" text, so a whole day
 * compares as one string.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.evlazo.SharedUiTestSupport;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;

import java.util.ArrayList;
import java.util.List;

import keyframes.DayModel;
import keyframes.TimeSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The week view of a program page: each day is cut into time segments at its switch points, and
 * a day starts with the setpoint of the last earlier point (before the week's first point, the
 * week's last one).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeProgramWeekTest {

    /**
     * Values are rounded, so 21.0 reads as 21; frames are minutes of the day, from 0 to 1440.
     */
    private static String segments(DayModel day) {
        List<String> out = new ArrayList<>();
        for (TimeSegment segment : day.segments) {
            out.add(segment.startFrame + "-" + segment.endFrame + ":" + Math.round(segment.value));
        }
        return String.join(" ", out);
    }

    @Test
    public void switchPointsCutTheDaysIntoSegments() throws Exception {
        HeatingCircuit circuit = new HeatingCircuit(SharedUiTestSupport.demoLogin(), "/heatingCircuits/hc1", "hc1", null);
        ChangeProgramController page = ChangeProgramController.newInstance(circuit);
        // The program as the page holds it once loaded; the page draws it when it is resumed.
        page.switchProgram = SharedUiTestSupport.freeProgram(
                WeekDay.MONDAY, 360, 21, WeekDay.MONDAY, 1320, 17, WeekDay.TUESDAY, 420, 22);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the page at once, so the program set above is drawn without waiting
        // for a pending transaction.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        SharedUiTestSupport.waitFor(() -> page.programView != null && page.programView.weekView.model != null);

        List<DayModel> days = page.programView.weekView.model.tracks;
        assertEquals(7, days.size());
        // Monday begins with 22 from Tuesday 07:00, the week's last point, then changes to 21 at
        // 06:00 and to 17 at 22:00.
        assertEquals("0-360:22 360-1320:21 1320-1440:17", segments(days.get(WeekDay.MONDAY.ordinal())));
        // Tuesday carries 17 from Monday 22:00 until its own 07:00 point; Sunday has no point and
        // keeps 22 all day.
        assertEquals("0-420:17 420-1440:22", segments(days.get(WeekDay.TUESDAY.ordinal())));
        assertEquals("0-1440:22", segments(days.get(WeekDay.SUNDAY.ordinal())));
    }
}
