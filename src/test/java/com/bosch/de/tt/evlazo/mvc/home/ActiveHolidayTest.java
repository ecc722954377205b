package com.bosch.de.tt.evlazo.mvc.home;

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

/** J13: a holiday running at the gateway's date shows on Home and is ended from there. */
@RunWith(RobolectricTestRunner.class)
public class ActiveHolidayTest {

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void activeHolidayShowsOnHomeAndIsEnded() throws Exception {
        startDemo(null);
        setHolidayRunning();
        holidayShownAndEnded(follow(HomeController.class));
    }

    /** The gateway stand-in answers the holiday reads, the delete and the reload on other threads. */
    @Test
    public void activeHolidayShowsAndIsEndedOnGatewayStandIn() throws Exception {
        SystemController system = HomeDialTestHelper.connectToStandIn(HomeDialTestHelper.standInCopy("04.08.02"));
        setHolidayRunning();
        HomeDialTestHelper.click(HomeDialTestHelper.dialogShown(), system.getString(com.bosch.de.tt.evlazo.R.string.ok));
        holidayShownAndEnded(HomeDialTestHelper.followTo(HomeController.class));
    }

    private static void setHolidayRunning() throws InterruptedException {
        // The data's hm1 lies in February; the gateway's date is 2026-01-14: move it to run now.
        putGatewayValue("/system/holidayModes/hm1/startStop", "2026-01-10/2026-01-20");
        putGatewayValue("/heatingCircuits/hc1/prineNix/activated", "hm1");
    }

    private static void holidayShownAndEnded(HomeController home) throws Exception {
        HomePageController page = home.pagerController.getControllers().get(home.viewPager.getCurrentItem());

        waitFor("holiday panel", () -> page.holidayViewContainer.isShown() && !page.mainViewContainer.isShown());
        assertEquals("hm1", page.prineNixConfiguration.getPrineNix().getPrineNixID());
        waitFor("holiday dates", () -> page.holidayView.dateTextView.getText().length() > 0);

        page.holidayView.deleteButton.performClick();
        // What a real gateway does on the delete, which the demo data can't (it only keeps the
        // written value): the circuit's holiday is no longer active. Set as the delete is
        // confirmed, so the page's reload after the delete sees it.
        putGatewayValue("/heatingCircuits/hc1/prineNix/activated", "");
        clickDialogButton(home, "cancel_holiday_mode_dialog", 1);
        waitFor("holiday deleted", () -> "TRUE".equals(HomeDialTestHelper.gatewayBody("/system/holidayModes/hm1/delete").get("value").getAsString()));
        waitFor("page without the holiday", 25, () -> page.mainViewContainer.isShown() && !page.holidayViewContainer.isShown());
    }
}
