/*
 * Moves Home's pager to the DHW page, starts extra hot water with a duration chosen in the picker
 * dialog, checks the charge values written to the gateway and the panel shown, then cancels and
 * checks the stop values and the return to the main view. Both tests run the same steps: one on
 * the demo login, one on a gateway opened through HomeDialTestHelper. Gateway writes are read back
 * through value, and every check polls, because the answers arrive on other threads.
 */
package com.bosch.de.tt.evlazo.mvc.home;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.clickDialogButton;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.demoLogin;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.dialog;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;

import app.picker.NumberPickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Extra hot water is started with a picked duration from the DHW page and cancelled again. */
@RunWith(RobolectricTestRunner.class)
public class ExtraHotWaterTest {

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void startWithPickedDurationThenCancel() throws Exception {
        startThenCancel(demoLogin(null, HomeController.class));
    }

    /** The gateway stand-in answers the three extra-DHW reads and the writes on other threads. */
    @Test
    public void startThenCancelOnGatewayStandIn() throws Exception {
        startThenCancel(HomeDialTestHelper.standInHome());
    }

    private static void startThenCancel(HomeController home) throws Exception {
        // The next button moves the pager from the first page to the DHW page; the assert checks
        // the circuit behind it.
        tap(((PagerNavigator) home.findViewById(R.id.activity_general_pager_controller_pager_navigator)).nextButton);
        HomePageController dhwPage = home.pagerController.getControllers().get(home.viewPager.getCurrentItem());
        assertTrue(dhwPage.circuit instanceof DHWCircuit);

        View extraDhwButton = home.findViewById(R.id.fragment_action_bar_extra_dhw_button);
        // The extra hot water icon appears only once the DHW data is read, so the test waits
        // before tapping it.
        waitFor("extra hot water icon", extraDhwButton::isShown);
        tap(extraDhwButton);
        waitFor("duration picker", () -> dialog(home, "picker_dialog") != null);
        NumberPickerDialog picker = (NumberPickerDialog) ((app.dialog.AlertDialogFragment) dialog(home, "picker_dialog")).contentViews.get(0);
        // Each picker position is 15 minutes, so setValue(90 / 15 = 6) selects 6 × 15 = 90
        // minutes, which the gateway receives as "90.0" and the panel shows as "01:30".
        assertEquals(15, picker.getStep());
        assertEquals("Hours", onScreen(picker.label).getText().toString());
        onScreen(picker.picker).setValue(90 / 15);
        // Button index 1 confirms the chosen duration and starts the charge.
        clickDialogButton(home, "picker_dialog", 1);

        waitFor("charge started for 90 minutes", () -> "start".equals(value("/dhwCircuits/dhw1/charge"))
                && "90.0".equals(value("/dhwCircuits/dhw1/chargeDuration")));
        waitFor("extra hot water panel", () -> dhwPage.extraDhwViewContainer.isShown());
        waitFor("panel texts", () -> onScreen(dhwPage.extraDhwView.timeTextView).getText().toString().startsWith("01:30"));
        // 60.0 is the DHW charge temperature from the gateway data shown in the panel.
        assertEquals("60.0", onScreen(dhwPage.extraDhwView.temperatureTextView).getText().toString());
        // The icon stays selected while the charge runs.
        assertTrue(extraDhwButton.isSelected());

        tap(dhwPage.extraDhwView.cancelButton);
        // Cancelling also needs confirmation; index 1 confirms it, and the app then writes stop
        // with a duration of 0.
        clickDialogButton(home, "cancel_extra_dhw_dialog", 1);
        waitFor("charge stopped, time 0", () -> "stop".equals(value("/dhwCircuits/dhw1/charge"))
                && "0.0".equals(value("/dhwCircuits/dhw1/chargeDuration")));
        waitFor("main view back", () -> dhwPage.mainViewContainer.isShown() && !dhwPage.extraDhwViewContainer.isShown());
    }

    /**
     * Reads the value field of the last body written to that gateway path.
     */
    private static String value(String uri) {
        return HomeDialTestHelper.gatewayBody(uri).get("value").getAsString();
    }
}
