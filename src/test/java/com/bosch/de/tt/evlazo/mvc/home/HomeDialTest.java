/*
 * Robolectric tests that open Home, either through the demo login with a dump or through
 * standInHome's real connect, then select one circuit's page and check what it shows. Each check
 * covers the wheel picker's setpoint text, the unit label, the checked mode button, the dial's
 * weekday and where its segments start. The refresh test writes a value behind the app with
 * putToGateway and polls the page until the periodic refresh shows it. tearDown runs closeAll
 * after every test, so no activity, refresher or gateway file setting carries over to the next
 * one.
 */
package com.bosch.de.tt.evlazo.mvc.home;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.BOILER_DUMP;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.closeAll;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.demoHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialStarts;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.pickerText;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.putToGateway;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.showPage;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shownMode;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.standInHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bosch.de.tt.evlazo.domain.model.WeekDay;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each circuit's page shows the gateway's setpoint, mode and active program (program A's
 * switch points of the gateway's day, Wednesday 14 Jan 2026 10:30); the 15 s refresh picks up a
 * value changed in the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialTest {

    /**
     * Start of Wednesday in minutes of the week: the day's ordinal times 1440 minutes per day. The
     * dial's segment starts are compared as this offset plus minutes of the day, so 06:00 becomes
     * WEDNESDAY + 360.
     */
    private static final float WEDNESDAY = WeekDay.WEDNESDAY.ordinal() * 1440f;

    @After
    public void tearDown() {
        // Runs even when a test fails, so a failure cannot leave started screens or a running
        // refresher behind for the next test.
        closeAll();
    }

    @Test
    public void demoHeatPumpPagesShowTheDumpValues() {
        HomeController home = demoHome(null);
        // Heating: program A switches to comfort2 (21.0) at 06:00 and to eco at 22:00, mode auto.
        assertPage(showPage(home, 0), "21.0", "auto", 360, 1320);
        // Hot water: program A switches to high (55) at 05:00 and to eco at 22:00.
        assertPage(showPage(home, 1), "55", "ownprogram", 300, 1320);
    }

    @Test
    public void demoBoilerPagesShowTheDumpValues() {
        HomeController home = demoHome(BOILER_DUMP);
        // The boiler dump's heating program gives the same switch points as the heat pump dump:
        // 360 is 06:00 and 1320 is 22:00.
        assertPage(showPage(home, 0), "21.0", "auto", 360, 1320);
        // The boiler's hot water: high (60) from 05:30, off from 22:00.
        assertPage(showPage(home, 1), "60", "ownprogram", 330, 1320);
    }

    @Test
    public void standInRefreshShowsATemporarySetpointSetInTheGateway() {
        // standInHome connects to a fresh copy of the gateway file, so the page starts on the
        // program setpoint and not on a value an earlier test wrote.
        HomePageController page = showPage(standInHome(), 0);
        assertPage(page, "21.0", "auto", 360, 1320);

        // Someone sets 23.5 °C for now at the appliance; the next periodic refresh shows it.
        putToGateway("/heatingCircuits/hc1/temporaryRoomSetpoint", "{\"value\":23.5}");
        // The 30000 ms limit is twice the 15 s refresh period, so at least one refresh falls
        // inside the wait.
        waitFor("refresh showing 23.5", 30000, () -> "23.5".equals(pickerText(page)));
        // A visible revert button shows that the page treats 23.5 as a temporary setpoint and not
        // as the program's value.
        assertEquals(View.VISIBLE, page.mainView.getMiddleView().revertButton.getVisibility());
    }

    /**
     * switchMinutes must hold the two switch points as minutes of the day. The dial must then have
     * exactly three segments: midnight, the first switch and the second. For example, 360 and 1320
     * expect [WEDNESDAY, WEDNESDAY + 360, WEDNESDAY + 1320].
     */
    private static void assertPage(HomePageController page, String setpoint, String mode, int... switchMinutes) {
        assertEquals(setpoint, pickerText(page));
        assertEquals("°C", onScreen(page.mainView.getMiddleView().measurementTextView).getText().toString());
        // The onScreen calls here and on the next line are made only for their own checks; their
        // return values are not used.
        onScreen(page.mainView.dialSlider);
        onScreen(HomeDialTestHelper.checkedMode(page));
        assertEquals(mode, shownMode(page));
        // The dial draws the gateway's current day, so its model must be on Wednesday for the
        // segment offsets above to match.
        assertEquals(WeekDay.WEDNESDAY, page.mainView.dialSlider.getModel().weekDay);
        assertEquals(Arrays.asList(WEDNESDAY, WEDNESDAY + switchMinutes[0], WEDNESDAY + switchMinutes[1]),
                dialStarts(page));
    }
}
