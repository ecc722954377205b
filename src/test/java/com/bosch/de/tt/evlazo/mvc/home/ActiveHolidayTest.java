/*
 * Makes holiday hm1 current by writing its period and activating it on hc1, then checks that
 * Home's shown page switches to the holiday panel for hm1 and that its delete button, once
 * confirmed, writes TRUE to hm1's delete value. The helpers run in order: setHolidayRunning,
 * holidayPage, deleteShownHoliday. Both tests share these steps; the gateway-copy test also waits
 * for the page to return to its main view.
 */
package com.bosch.de.tt.evlazo.mvc.home;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.clickDialogButton;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.follow;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.putGatewayValue;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.startDemo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.waitFor;
import static org.junit.Assert.assertEquals;

import com.bosch.de.tt.evlazo.mvc.system.SystemController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A holiday running at the gateway's date shows on Home and is ended from there. */
@RunWith(RobolectricTestRunner.class)
public class ActiveHolidayTest {

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    /** The demo data keeps what is written: the delete is sent, the holiday stays in the data. */
    @Test
    public void activeHolidayShowsOnHomeAndItsDeleteIsSent() throws Exception {
        // The holiday values are written after the app has started, so Home reads them when it
        // opens.
        startDemo(null);
        setHolidayRunning();
        HomeController home = follow(HomeController.class);
        deleteShownHoliday(home, holidayPage(home));
    }

    /** The gateway stand-in carries out the delete, as a gateway does: Home drops the holiday. */
    @Test
    public void activeHolidayShowsAndIsEndedOnGatewayStandIn() throws Exception {
        SystemController system = HomeDialTestHelper.connectToStandIn(HomeDialTestHelper.standInCopy("04.08.02"));
        setHolidayRunning();
        // Connecting leaves a dialog on the system screen; confirming it lets the app go on to
        // Home.
        HomeDialTestHelper.click(HomeDialTestHelper.dialogShown(), system.getString(com.bosch.de.tt.evlazo.R.string.ok));
        HomeController home = HomeDialTestHelper.followTo(HomeController.class);
        HomePageController page = holidayPage(home);
        deleteShownHoliday(home, page);
        // Uses a longer limit than the default wait, because the page changes only after the
        // gateway has carried out the delete and the app has read the holiday again.
        waitFor("page without the holiday", 25, () -> page.mainViewContainer.isShown() && !page.holidayViewContainer.isShown());
    }

    private static void setHolidayRunning() throws InterruptedException {
        // The data's hm1 lies in February; the gateway's date is 2026-01-14: move it to run now.
        putGatewayValue("/system/holidayModes/hm1/startStop", "2026-01-10/2026-01-20");
        // Activating hm1 on hc1 is what makes the page show a holiday panel instead of its main
        // view.
        putGatewayValue("/heatingCircuits/hc1/prineNix/activated", "hm1");
    }

    private static HomePageController holidayPage(HomeController home) throws Exception {
        // The page currently shown in the pager, whose panels the checks read.
        HomePageController page = home.pagerController.getControllers().get(home.viewPager.getCurrentItem());
        waitFor("holiday panel", () -> page.holidayViewContainer.isShown() && !page.mainViewContainer.isShown());
        // Confirms that the panel belongs to hm1 and not to another holiday.
        assertEquals("hm1", page.prineNixConfiguration.getPrineNix().getPrineNixID());
        waitFor("holiday dates", () -> onScreen(page.holidayView.dateTextView).getText().length() > 0);
        return page;
    }

    private static void deleteShownHoliday(HomeController home, HomePageController page) throws Exception {
        tap(page.holidayView.deleteButton);
        // The dialog's second button (index 1) confirms ending the holiday.
        clickDialogButton(home, "cancel_holiday_mode_dialog", 1);
        // The write goes out on another thread, so the test polls the last body sent to hm1's
        // delete path until its value is TRUE.
        waitFor("holiday deleted", () -> "TRUE".equals(HomeDialTestHelper.gatewayBody("/system/holidayModes/hm1/delete").get("value").getAsString()));
    }
}
