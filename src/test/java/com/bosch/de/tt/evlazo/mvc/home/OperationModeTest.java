/*
 * Tests for choosing a mode on a page's selector. They tap a mode, confirm the dialog with OK,
 * then poll the gateway path until it holds the new mode and poll the page until its checked mode
 * shows it. The demo heat pump, the demo boiler's hot water and standInHome's connected gateway
 * file each run this through choose. One test shows that tapping the current mode opens no dialog,
 * and that Cancel leaves both the page and the gateway on auto.
 */
package com.bosch.de.tt.evlazo.mvc.home;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.BOILER_DUMP;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.click;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.closeAll;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.demoHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.modeButton;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.showPage;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shownDialog;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shownMode;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shows;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.standInHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bosch.de.tt.evlazo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Another mode chosen on the page's selector and confirmed is written and shown. */
@RunWith(RobolectricTestRunner.class)
public class OperationModeTest {

    @After
    public void tearDown() {
        // closeAll stops the refresher and the screens, so a mode written here cannot show up in
        // another test.
        closeAll();
    }

    @Test
    public void demoHeatPumpHeatingCircuitToManual() {
        HomePageController page = showPage(demoHome(null), 0);
        // Index 0 is the heating circuit page; the path is where that circuit's mode is read back.
        choose(page, "manual", "/heatingCircuits/hc1/operationMode");
    }

    @Test
    public void demoBoilerHotWaterOff() {
        HomePageController page = showPage(demoHome(BOILER_DUMP), 1);
        // Index 1 is the hot water page, whose mode is read back under the dhw1 path.
        choose(page, "off", "/dhwCircuits/dhw1/operationMode");
    }

    @Test
    public void standInHeatingCircuitToManual() {
        HomePageController page = showPage(standInHome(), 0);
        choose(page, "manual", "/heatingCircuits/hc1/operationMode");
    }

    @Test
    public void cancelKeepsTheModeAndTheCurrentModeAsksNothing() {
        HomePageController page = showPage(demoHome(null), 0);

        tap(modeButton(page, "auto"));
        // Runs the main looper, so that a dialog, if the tap opened one, would exist before the
        // check that none is shown.
        ShadowLooper.idleMainLooper();
        assertNull(shownDialog());

        tap(modeButton(page, "manual"));
        click(dialogShown(), page.getString(R.string.cancel));
        assertEquals("auto", shownMode(page));
        // Read directly from the gateway to show that Cancel wrote nothing, not only that the page
        // stayed on auto.
        assertEquals("auto", gatewayBody("/heatingCircuits/hc1/operationMode").get("value").getAsString());
    }

    private static void choose(HomePageController page, String mode, String path) {
        tap(modeButton(page, mode));
        Dialog dialog = dialogShown();
        // The dialog must be the confirmation before OK is clicked, so an unrelated dialog cannot
        // pass.
        assertTrue(shows(dialog, page.getString(R.string.confirmationDialogText)));
        click(dialog, page.getString(R.string.ok));
        // The gateway and the page are waited for separately, each with the default 20 s limit.
        // The gateway is read again on every round.
        waitFor("gateway in " + mode, () -> mode.equals(gatewayBody(path).get("value").getAsString()));
        waitFor("page showing " + mode, () -> mode.equals(shownMode(page)));
    }
}
