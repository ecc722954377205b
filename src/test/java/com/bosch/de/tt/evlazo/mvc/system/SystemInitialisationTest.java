package com.bosch.de.tt.evlazo.mvc.system;

import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.BOILER_DUMP;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.closeAll;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.click;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.connectToStandIn;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.demoHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shows;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.find;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.standInCopy;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.standInHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.login.LoginController;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After connect, SystemController loads the system and opens Home; old firmware is refused. */
@RunWith(RobolectricTestRunner.class)
public class SystemInitialisationTest {

    @After
    public void tearDown() {
        // Closes what the helpers opened so each test begins with a fresh app.
        closeAll();
    }

    @Test
    public void demoHeatPumpOpensHomeWithItsCircuits() {
        // A null dump selects the default demo, the heat pump, as the test names show; BOILER_DUMP
        // below selects the boiler.
        assertPages(demoHome(null));
    }

    @Test
    public void demoBoilerOpensHomeWithItsCircuits() {
        assertPages(demoHome(BOILER_DUMP));
    }

    @Test
    public void standInGatewayOpensHomeAfterThePushPopup() {
        assertPages(standInHome());
    }

    @Test
    public void gatewayBelowMinimumFirmwareGetsTheUpdateMessage() {
        // EMS2 needs 04.06.07 or later.
        SystemController system = connectToStandIn(standInCopy("04.05.00"));

        // The refusal is a dialog with the wrong-firmware text; confirming it with OK must not
        // lead on to Home.
        Dialog dialog = dialogShown();
        assertTrue(shows(dialog, system.getString(R.string.wrongGatewaySWversion)));
        click(dialog, system.getString(R.string.ok));
        // Back to the app's initial point, not on to Home.
        String next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
        // Either start screen is accepted, since the app's initial point can be Login or Welcome.
        assertTrue(next, next.equals(LoginController.class.getName()) || next.equals(WelcomeController.class.getName()));
    }

    /** One page per main circuit, titled with the circuit's name, the first one shown. */
    private static void assertPages(HomeController home) {
        // The expected titles come from the model's main circuits, named through getSetName, and
        // not from the views under test.
        List<String> titles = new ArrayList<>();
        for (Circuit circuit : home.gateway.getMainCircuits()) {
            titles.add(circuit.getSetName(home));
        }
        // Every gateway used here has exactly two main circuits.
        assertEquals(2, titles.size());
        assertEquals(titles.size(), home.pagerController.getCount());
        PagerNavigator navigator = home.findViewById(R.id.activity_general_pager_controller_pager_navigator);
        // The navigator fills in its titles asynchronously, so the test polls for a TextView
        // showing the first circuit's title.
        waitFor("first circuit's title shown", () -> find(navigator, TextView.class,
                t -> titles.get(0).equals(t.getText().toString())) != null);
    }
}
