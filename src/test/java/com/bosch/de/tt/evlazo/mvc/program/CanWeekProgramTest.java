/*
 * Runs the shared week-program steps of WeekProgramTest and EditWeekProgramTest against the home
 * reached by canHome(), with hot water as program page 1. Results are checked both in the
 * gateway's JSON and in the Program page's week view, and tearDown closes every screen between
 * tests.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.closeAll;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static com.bosch.de.tt.evlazo.mvc.program.EditWeekProgramTest.assertWeekShown;
import static com.bosch.de.tt.evlazo.mvc.program.EditWeekProgramTest.copyToWeekdays;
import static com.bosch.de.tt.evlazo.mvc.program.EditWeekProgramTest.gatewayPoints;
import static com.bosch.de.tt.evlazo.mvc.program.EditWeekProgramTest.moveStart;
import static com.bosch.de.tt.evlazo.mvc.program.EditWeekProgramTest.openMonday;
import static com.bosch.de.tt.evlazo.mvc.program.EditWeekProgramTest.week;
import static com.bosch.de.tt.evlazo.mvc.program.WeekProgramTest.canHome;
import static com.bosch.de.tt.evlazo.mvc.program.WeekProgramTest.changeToB;
import static com.bosch.de.tt.evlazo.mvc.program.WeekProgramTest.programPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Week programs on the CAN stand-in (stubs/gateway/can.json): hot water has its own URIs
 * (activeDhwTimeProgram, dhwTimePrograms), one segment a day and its own day decoding.
 */
@RunWith(RobolectricTestRunner.class)
public class CanWeekProgramTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void hotWaterToProgramB() {
        // 360: Monday's second segment in hot water's program B must start at 06:00.
        changeToB(programPage(canHome(), 1), "/dhwCircuits/dhw1/activeDhwTimeProgram", 360);
    }

    @Test
    public void hotWaterSegmentMovedAndCopiedToWeekdays() {
        EditProgramController editor = openMonday(programPage(canHome(), 1));
        // Moves Monday's 05:00 start to 06:30 and saves the day before anything is copied.
        moveStart(editor, editor.weekdayControllers.get(0).dialSliderView.dialSlider, 300, 390);

        copyToWeekdays(editor);
        // With one segment a day, each day holds just its start point and a 1320 off point, so
        // weekdays carry 390 while the weekend keeps 300.
        waitFor("copied", () -> gatewayPoints("/dhwCircuits/dhw1/dhwTimePrograms/A")
                .equals(week("390 high,1320 off", "300 high,1320 off")));
        // Program page 1 must draw weekdays from 0, 390 and 1320 and weekend days from 0, 300 and
        // 1320.
        assertWeekShown(editor, 1, "0 390 1320", "0 300 1320");
    }
}
