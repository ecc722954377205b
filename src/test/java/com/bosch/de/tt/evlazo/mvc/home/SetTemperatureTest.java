/*
 * Tests that drive a page's wheel picker with synthetic drags. setNowAndRevert picks 22.5 on the
 * heating page, then waits until TEMPORARY holds 22.5 and the revert button shows. It then taps
 * revert and waits until the gateway holds -1 and the page is back on the program's 21.0 with
 * revert gone. The other tests check the wheel's bounds and item count on the boiler demo, and
 * that choosing 65 for hot water raises the scalding warning and writes the high level.
 */
package com.bosch.de.tt.evlazo.mvc.home;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.touch;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.BOILER_DUMP;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.closeAll;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.demoHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.pickerText;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.showPage;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shows;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.standInHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.view.HomePageMiddleView;
import com.super_rabbit.wheel_picker.WheelPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A temperature chosen on the page's wheel is set now and can be reverted; the wheel offers
 * only the gateway's range; hot water above 60 °C warns of scalding.
 */
@RunWith(RobolectricTestRunner.class)
public class SetTemperatureTest {

    /**
     * The temporary room setpoint of the heating circuit. After a revert it reads -1, as
     * setNowAndRevert waits for.
     */
    private static final String TEMPORARY = "/heatingCircuits/hc1/temporaryRoomSetpoint";

    @After
    public void tearDown() {
        // closeAll removes what the file-based connect stored, so the 22.5 write does not outlive
        // the test.
        closeAll();
    }

    @Test
    public void standInSetNowAndRevert() {
        setNowAndRevert(showPage(standInHome(), 0));
    }

    @Test
    public void demoHeatPumpSetNowAndRevert() {
        setNowAndRevert(showPage(demoHome(null), 0));
    }

    @Test
    public void wheelOffersOnlyTheGatewaysRange() {
        WheelPicker wheel = showPage(demoHome(BOILER_DUMP), 0).mainView.getMiddleView().wheelPicker;
        // The gateway allows 5 to 30 °C in 0.5 steps; nothing outside is offered to choose.
        assertEquals("5.0", wheel.getText(wheel.getMinValue()));
        assertEquals("30.0", wheel.getText(wheel.getMaxValue()));
        // The 0.5 steps from 5.0 to 30.0 give (30 - 5) / 0.5 + 1 = 51 items.
        assertEquals(51, wheel.getAdapter().getSize());
    }

    @Test
    public void hotWaterAboveSixtyWarnsOfScalding() {
        HomePageController page = showPage(demoHome(BOILER_DUMP), 1);
        // 65 lies above 60, so the scalding warning shows, and the wait after it checks that the
        // value still reaches the gateway.
        choose(page, "65");
        assertTrue(shows(dialogShown(), page.getString(R.string.danger_of_scalding_warning)));
        waitFor("hot water level at 65", () -> gatewayBody("/dhwCircuits/dhw1/temperatureLevels/high")
                .get("value").getAsFloat() == 65f);
    }

    private static void setNowAndRevert(HomePageController page) {
        HomePageMiddleView middle = page.mainView.getMiddleView();
        choose(page, "22.5");
        // The float comparisons here are exact, which works because 22.5 and -1 are exactly
        // representable.
        waitFor("gateway at 22.5", () -> gatewayBody(TEMPORARY).get("value").getAsFloat() == 22.5f);
        waitFor("revert offered", () -> middle.revertButton.getVisibility() == View.VISIBLE);
        assertEquals("22.5", pickerText(page));

        tap(middle.revertButton);
        waitFor("gateway back on the program", () -> gatewayBody(TEMPORARY).get("value").getAsFloat() == -1f);
        // After the revert the page must show the program's setpoint again and hide the revert
        // button, both checked in the same round.
        waitFor("program setpoint shown", () -> "21.0".equals(pickerText(page))
                && middle.revertButton.getVisibility() == View.GONE);
    }

    /** Turns the page's wheel to the item with the given text by a drag, one row per item. */
    private static void choose(HomePageController page, String text) {
        WheelPicker wheel = onScreen(page.mainView.getMiddleView().wheelPicker);
        // The height of one row is the wheel height divided by the visible rows; for example, 500
        // px and 5 visible values give 100 px per row.
        float row = wheel.getHeight() / (float) wheel.getVisibleValues().size();
        for (int i = wheel.getMinValue(); i <= wheel.getMaxValue(); i++) {
            if (text.equals(wheel.getText(i))) {
                // Presses at the top centre and releases (current index - target index) rows
                // further down. For example, from index 30 to index 35 the release is at -5 rows.
                // The assertion after the drag checks that the wheel landed on the text.
                touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, 0);
                touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, (wheel.getValue() - i) * row);
                assertEquals(text, pickerText(page));
                return;
            }
        }
        // Reached only when no index between the wheel's min and max shows the text, for example a
        // value outside the gateway's range.
        throw new AssertionError("No " + text + " on the wheel");
    }
}
