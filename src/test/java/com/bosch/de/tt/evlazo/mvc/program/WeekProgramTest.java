/*
 * Opens Home's PROGRAM screen on demo and gateway-backed homes and exercises the change program
 * dialog, checking both the gateway's activeSwitchProgram value and what the page shows. Its
 * static helpers are shared with the other program tests: programPage loads a circuit's page,
 * dialogView finds a dialog by its fragment tag, and changeToB runs the whole switch to program B.
 * Every wait polls the gateway or the views, because loads and writes complete asynchronously.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.click;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.closeAll;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.connectToStandIn;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.demoHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.find;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.followTo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.putToGateway;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.standInHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;

import keyframes.TimeSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home › PROGRAM shows the active program's week per main circuit; "Change program" writes
 * another program to the gateway and the page shows its week.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekProgramTest {

    /**
     * JSON asset of the CAN gateway that canHome() connects to.
     */
    static final String CAN_STAND_IN = "stubs/gateway/can.json";

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void demoHeatPumpHeatingToProgramB() {
        // 330: Monday's second segment in heating's program B starts at 05:30.
        changeToB(programPage(demoHome(null), 0), "/heatingCircuits/hc1/activeSwitchProgram", 330);
    }

    @Test
    public void standInHeatingToProgramB() {
        changeToB(programPage(standInHome(), 0), "/heatingCircuits/hc1/activeSwitchProgram", 330);
    }

    /** Picking the active program sends nothing: a program set behind the app's back stays. */
    @Test
    public void currentProgramPickedSendsNothing() throws InterruptedException {
        ChangeProgramController page = programPage(demoHome(null), 0);
        // Changes the gateway after the page has loaded A, so the page and its dialog still show
        // program 1 while the gateway runs B.
        putToGateway("/heatingCircuits/hc1/activeSwitchProgram", "{\"value\":\"B\"}");
        tap(page.programView.changeProgramButton);
        View dialog = dialogView(page.getActivity(), "change_program_dialog");
        // The dialog checks the page's current program, labelled 1 for A.
        assertEquals("1", checked(dialog));
        tap(button(dialog, 1));
        // Gives a request, if one was sent, time to reach the gateway before it is read.
        Thread.sleep(1000);
        waitFor("dialog closed", () -> HomeExtrasScreens.dialog(page.getActivity(), "change_program_dialog") == null);
        assertEquals("B", gatewayBody("/heatingCircuits/hc1/activeSwitchProgram").get("value").getAsString());
        assertEquals("A", page.switchProgram.getSwitchProgramId());
    }

    /** A circuit whose program names can't be read offers the info text and OK, no choice. */
    @Test
    public void noProgramNamesShowTheInfoText() {
        HomeController home = demoHome(null);
        // An empty allowedValues list is written before the page loads, so the page reads no
        // program names.
        putToGateway("/heatingCircuits/hc1/activeSwitchProgram", "{\"allowedValues\":[]}");
        ChangeProgramController page = programPage(home, 0);
        tap(page.programView.changeProgramButton);
        View dialog = dialogView(page.getActivity(), "change_program_dialog");
        onScreen(find(dialog, TextView.class, t -> t.getText().toString()
                .equals(page.getString(R.string.message_program_no_switchprograms))));
        // No radio button exists, so there is nothing to pick.
        assertNull(find(dialog, RadioButton.class, b -> true));
        tap(button(dialog, 1));
        waitFor("dialog closed", () -> HomeExtrasScreens.dialog(page.getActivity(), "change_program_dialog") == null);
    }

    /** The heat pump's optimised hot water program has no week: the page shows its warning instead. */
    @Test
    public void hpOptimizedShowsTheWarningInsteadOfAWeek() {
        HomeController home = demoHome(null);
        // HP_OPTIMIZED is written before the hot water page, index 1, loads.
        putToGateway("/dhwCircuits/dhw1/activeSwitchProgram", "{\"value\":\"HP_OPTIMIZED\"}");
        ChangeProgramController page = programPage(home, 1);
        assertEquals(page.getString(R.string.message_hp_optimized_circuit),
                onScreen(page.programView.warningMessageText).getText().toString());
        assertFalse(page.programView.weekView.isShown());
        // The header appends the program's display name, here "Heat pump optimized", instead of a
        // number.
        assertEquals(page.getString(R.string.header_text_program) + " - Heat pump optimized",
                onScreen(((ProgramController) page.getActivity()).headerText).getText().toString());
    }

    /** The real connect to the CAN stand-in, past the push popup, to Home. */
    static HomeController canHome() {
        SystemController system = connectToStandIn(CAN_STAND_IN);
        // OK on the first dialog shown after connecting.
        click(dialogShown(), system.getString(R.string.ok));
        return followTo(HomeController.class);
    }

    /** Home › PROGRAM, then the page of the main circuit at index, loaded. */
    static ChangeProgramController programPage(HomeController home, int index) {
        tap(home.findViewById(R.id.mainBtn1));
        ProgramController program = followTo(ProgramController.class);
        // As after a swipe to the page.
        program.viewPager.setCurrentItem(index, false);
        ChangeProgramController page = program.changeProgramControllers.get(index);
        // Loaded means the program and its names have been read and the loading indicator has
        // gone.
        waitFor("program page " + index, () -> page.switchProgram != null && page.switchProgramNames != null
                && page.programView.loadingIndicator.getVisibility() != View.VISIBLE);
        return page;
    }

    /** Switch point starts of the week view's day (0 Monday), as drawn. */
    static String starts(ChangeProgramController page, int day) {
        StringBuilder out = new StringBuilder();
        // onScreen fails the call if the week view is not shown; each start is a minute of the
        // day, e.g. "0 390 1320".
        for (TimeSegment segment : onScreen(page.programView.weekView).model.tracks.get(day).segments) {
            out.append(segment.startFrame).append(' ');
        }
        return out.toString().trim();
    }

    static View dialogView(Activity activity, String tag) {
        waitFor(tag, () -> HomeExtrasScreens.dialog(activity, tag) != null);
        // Returns the decor view of the dialog fragment's window, the root that find searches.
        return HomeExtrasScreens.dialog(activity, tag).getDialog().getWindow().getDecorView();
    }

    /** The dialog's button of the type (1 OK, 2 cancel). */
    static Button button(View dialog, int type) {
        // Buttons carry their type as an Integer tag; Integer.valueOf(type).equals also copes with
        // untagged buttons, whose tag is null.
        return assertFound(find(dialog, Button.class, b -> Integer.valueOf(type).equals(b.getTag())));
    }

    static <V> V assertFound(V view) {
        assertNotNull(view);
        return view;
    }

    private static String checked(View dialog) {
        // find returns null when no radio button is checked, and the method then returns null too.
        RadioButton checked = find(dialog, RadioButton.class, RadioButton::isChecked);
        return checked == null ? null : checked.getText().toString();
    }

    /**
     * The header must first name program 1. Picking radio button 2 and OK must then set the
     * gateway's value at activePath to B, load B's week on the page and change the header to
     * program 2. firstOfB is the start minute of Monday's second segment in B, e.g. 330 for
     * heating.
     */
    static void changeToB(ChangeProgramController page, String activePath, int firstOfB) {
        ProgramController program = (ProgramController) page.getActivity();
        waitFor("header names program 1", () -> program.headerText.getText().toString().endsWith(" - 1"));
        assertEquals(page.getString(R.string.header_text_program) + " - 1", onScreen(program.headerText).getText().toString());

        tap(page.programView.changeProgramButton);
        View dialog = dialogView(program, "change_program_dialog");
        tap(find(dialog, RadioButton.class, b -> "2".equals(b.getText().toString())));
        tap(button(dialog, 1));

        waitFor("gateway runs B", () -> "B".equals(gatewayBody(activePath).get("value").getAsString()));
        waitFor("page shows B", () -> page.switchProgram != null && "B".equals(page.switchProgram.getSwitchProgramId())
                && page.programView.weekView.isShown());
        // Track 0, segment 1: segment 0 starts at 0, so segment 1 begins at the first switch point
        // of B's Monday.
        assertEquals(firstOfB, page.programView.weekView.model.tracks.get(0).segments.get(1).startFrame);
        waitFor("header names program 2", () -> program.headerText.getText().toString().endsWith(" - 2"));
    }
}
