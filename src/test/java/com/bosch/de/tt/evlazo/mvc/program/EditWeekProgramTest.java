/*
 * Edits hot water's program A (program page 1) through the day dial of EditProgramController and
 * checks what reaches the gateway's switchPrograms/A and what the Program page draws afterwards.
 * The static helpers are shared with CanWeekProgramTest: openMonday opens the editor, moveStart
 * drags a segment start and saves the day, and copyToWeekdays ticks Monday to Friday.
 * gatewayPoints and week turn the gateway's JSON and the expected week into sorted text lists that
 * compare with equals. Each editing step waits for editor.pendingRequest to clear, or for the
 * gateway to change, before the next one starts.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.dragRing;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tapRing;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.touchRing;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.closeAll;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.demoHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.find;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.followTo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.putToGateway;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static com.bosch.de.tt.evlazo.mvc.program.WeekProgramTest.button;
import static com.bosch.de.tt.evlazo.mvc.program.WeekProgramTest.dialogView;
import static com.bosch.de.tt.evlazo.mvc.program.WeekProgramTest.programPage;
import static com.bosch.de.tt.evlazo.mvc.program.WeekProgramTest.starts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Program › a day: a switch point moved on the day's dial and given another level is copied
 * to the ticked days in one program write; the Program page then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWeekProgramTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** Heat pump demo, hot water (levels eco, high, off): Monday's 05:00 "high" becomes 06:30 "off". */
    @Test
    public void demoHotWaterPointMovedAndCopiedToWeekdays() {
        ChangeProgramController page = programPage(demoHome(null), 1);
        EditProgramController editor = openMonday(page);
        DialSlider dial = editor.weekdayControllers.get(0).dialSliderView.dialSlider;
        // Moves Monday's 05:00 start to 06:30 and saves the day.
        moveStart(editor, dial, 300, 390);

        // Selects the moved segment again, so that edit opens the level dialog for it.
        tapRing(dial, 720);
        tap(editor.findViewById(R.id.fragment_action_bar_edit));
        View levels = dialogView(editor, "temperature_level_dialog");
        // The point's own level is not offered.
        assertNull(find(levels, RadioButton.class, b -> b.getText().toString().equals(editor.getString(R.string.level_high))));
        // Picks off and confirms with button type 1, OK.
        tap(find(levels, RadioButton.class, b -> b.getText().toString().equals(editor.getString(R.string.level_off))));
        tap(button(levels, 1));
        waitFor("level saved", () -> gatewayPoints("/dhwCircuits/dhw1/switchPrograms/A").contains("Mo 390 off"));

        copyToWeekdays(editor);
        waitFor("copied", () -> gatewayPoints("/dhwCircuits/dhw1/switchPrograms/A")
                .equals(week("390 off,1320 eco", "300 high,1320 eco")));
        assertWeekShown(editor, 1, "0 390 1320", "0 300 1320");
    }

    /** Next on the day header shows Tuesday: a point moved there is saved for Tuesday, not Monday. */
    @Test
    public void pointMovedOnTheNextDayIsSavedForThatDay() {
        EditProgramController editor = openMonday(programPage(demoHome(null), 1));
        // The day pager's next button moves from Monday's page to Tuesday's, whose dial belongs to
        // controller 1.
        tap(((PagerNavigator) editor.findViewById(R.id.activity_general_pager_controller_pager_navigator)).nextButton);
        waitFor("Tuesday's dial", () -> editor.weekdayControllers.get(1).dialSliderView != null
                && editor.weekdayControllers.get(1).dialSliderView.dialSlider.getWidth() > 0);
        DialSlider dial = onScreen(editor.weekdayControllers.get(1).dialSliderView.dialSlider);
        tapRing(dial, 720);
        // Drags Tuesday's 05:00 start through 05:45 to 06:30; the centre tap then saves Tuesday.
        dragRing(dial, 300, 345, 390);
        tapRing(dial, -1);
        waitFor("day saved", () -> editor.pendingRequest == null);
        // Runs a second of the main looper's pending work so the save request goes out before the
        // gateway is polled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor("Tuesday saved", () -> gatewayPoints("/dhwCircuits/dhw1/switchPrograms/A").contains("Tu 390 high"));
        // Monday's point stays at 05:00, so the edit did not land on Monday.
        assertTrue(gatewayPoints("/dhwCircuits/dhw1/switchPrograms/A").contains("Mo 300 high"));
    }

    /**
     * Hot water with at most 2 points a day: an "off" inserted into Monday's "high" shows the
     * code's dialog and writes nothing; OK on the copy dialog with no day ticked writes nothing
     * either (the gateway keeps what was set behind the app's back).
     */
    @Test
    public void tooManyPointsOrNoDayTickedSaveNothing() {
        HomeController home = demoHome(null);
        // The limit is written before the editor opens, so the editor reads 2 points a day;
        // emptying the switch points afterwards makes any later write show up as a non-empty list.
        putToGateway("/dhwCircuits/dhw1/switchPrograms/A", "{\"maxNbOfSwitchPointsPerDay\":2}");
        EditProgramController editor = openMonday(programPage(home, 1));
        putToGateway("/dhwCircuits/dhw1/switchPrograms/A", "{\"switchPoints\":[]}");

        // A long press at noon opens the switch point options instead of selecting a segment.
        longTap(editor.weekdayControllers.get(0).dialSliderView.dialSlider, 720);
        View options = dialogView(editor, "switch_point_option_dialog");
        tap(find(options, TextView.class, t -> t.getText().toString()
                .equals(editor.getString(R.string.switch_point_options_insert_switch_point))));
        View levels = dialogView(editor, "temperature_level_dialog");
        tap(find(levels, RadioButton.class, b -> b.getText().toString().equals(editor.getString(R.string.level_off))));
        tap(button(levels, 1));
        View warning = dialogView(editor, "warning_message_dialog");
        onScreen(find(warning, TextView.class, t -> t.getText().toString()
                .equals(editor.getString(R.string.insert_nok_max_points_per_day))));
        tap(button(warning, 1));

        tap(editor.weekdayControllers.get(0).dialSliderView.applyButton);
        View days = dialogView(editor, "select_weekdays_dialog");
        // OK with no day ticked.
        tap(button(days, 1));
        waitFor("copy dialog closed", () -> !days.isShown());
        // Lets any queued request run before the gateway is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Still the empty list written after the editor opened.
        assertEquals(List.of(), gatewayPoints("/dhwCircuits/dhw1/switchPrograms/A"));
    }

    /** Taps Monday on the program page and returns the editor once Monday's dial is on screen. */
    static EditProgramController openMonday(ChangeProgramController page) {
        tap(page.programView.weekView.getChildAt(1));
        EditProgramController editor = followTo(EditProgramController.class);
        // The dial must be laid out, with a width above 0, before touches can land on its ring.
        waitFor("Monday's dial", () -> editor.weekdayControllers.get(0).dialSliderView != null
                && editor.weekdayControllers.get(0).dialSliderView.dialSlider.getWidth() > 0);
        onScreen(editor.weekdayControllers.get(0).dialSliderView.dialSlider);
        return editor;
    }

    /** Selects the segment at noon, drags its start and taps the centre, which saves the day. */
    static void moveStart(EditProgramController editor, DialSlider dial, int from, int to) {
        tapRing(dial, 720);
        // The drag passes through the midpoint, e.g. from 300 through 345 to 390.
        dragRing(dial, from, (from + to) / 2f, to);
        // The centre text begins with the segment's start time: 390 is formatted as 06:30 and
        // compared with the first five characters.
        assertEquals(String.format("%02d:%02d", to / 60, to % 60),
                editor.weekdayControllers.get(0).dialSliderView.middleView.centerText.getText().toString().substring(0, 5));
        tapRing(dial, -1);
        waitFor("day saved", () -> editor.pendingRequest == null);
    }

    private static void longTap(DialSlider dial, float minute) {
        // Down, a second of main looper time, then up at the same minute makes the long press.
        touchRing(dial, MotionEvent.ACTION_DOWN, minute);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touchRing(dial, MotionEvent.ACTION_UP, minute);
    }

    /** Apply on Monday's page, Monday to Friday ticked, OK. */
    static void copyToWeekdays(EditProgramController editor) {
        View apply = editor.weekdayControllers.get(0).dialSliderView.applyButton;
        // Waits because apply is not necessarily enabled at once.
        waitFor("apply enabled", apply::isEnabled);
        tap(apply);
        View days = dialogView(editor, "select_weekdays_dialog");
        for (int day = 0; day < 5; day++) {
            // A copy for the lambda, which needs an effectively final variable; checkbox ids 0 to
            // 4 stand for Monday to Friday.
            int id = day;
            tap(find(days, CheckBox.class, box -> box.getId() == id));
        }
        tap(button(days, 1));
    }

    /** The gateway's switch points of the program, as sorted "day time level" texts. */
    static List<String> gatewayPoints(String path) {
        List<String> points = new ArrayList<>();
        for (JsonElement element : gatewayBody(path).getAsJsonArray("switchPoints")) {
            JsonObject point = element.getAsJsonObject();
            points.add(point.get("dayOfWeek").getAsString() + " " + point.get("time").getAsInt() + " "
                    + point.get("setpoint").getAsString());
        }
        // Sorting is by string, so "Mo 1320 eco" comes before "Mo 390 off"; week() sorts the same
        // way, so the order of the gateway's array does not matter.
        Collections.sort(points);
        return points;
    }

    /** The same for a week whose weekdays and weekend days hold the given "time level" points. */
    static List<String> week(String weekdays, String weekend) {
        List<String> points = new ArrayList<>();
        for (String day : new String[] {"Mo", "Tu", "We", "Th", "Fr", "Sa", "Su"}) {
            // Days starting with S (Sa, Su) take the weekend points; e.g. week("390 off,1320 eco",
            // ...) gives "Mo 390 off" and "Mo 1320 eco" for each weekday.
            for (String point : (day.startsWith("S") ? weekend : weekdays).split(",")) {
                points.add(day + " " + point);
            }
        }
        Collections.sort(points);
        return points;
    }

    /** Program from the editor's main bar: the circuit's page shows the weekdays and weekend as given. */
    static void assertWeekShown(EditProgramController editor, int index, String weekdays, String weekend) {
        // mainBtn1 leads from the editor to the Program screen, just as it does from Home.
        tap(editor.findViewById(R.id.mainBtn1));
        ProgramController program = followTo(ProgramController.class);
        ChangeProgramController page = program.changeProgramControllers.get(index);
        waitFor("week shown", () -> page.switchProgram != null && page.programView.weekView.model != null
                && page.programView.weekView.isShown());
        for (int day = 0; day < 7; day++) {
            // Days 0 to 4 must show the weekday starts and days 5 and 6 the weekend starts, as
            // built by starts().
            assertEquals("day " + day, day < 5 ? weekdays : weekend, starts(page, day));
        }
    }
}
