/*
 * Tests the ways from a connected gateway back to the start screens: Disconnect in Settings, a
 * logout forced by a change of the gateway's heating circuits, and factory reset. The tests reuse
 * StoredGatewaysTest.settings to reach Settings and GatewayLoginTest.tapButton to answer dialogs.
 * They assert which controller follows and what the services report afterwards.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.followTo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static com.bosch.de.tt.evlazo.mvc.login.GatewayLoginTest.tapButton;
import static com.bosch.de.tt.evlazo.mvc.settings.StoredGatewaysTest.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.info.CountrySelectorActivity;
import com.bosch.de.tt.evlazo.mvc.login.LoginController;
import com.bosch.de.tt.evlazo.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Disconnect and forced logout, factory reset: the ways back from a connected gateway to the start. */
@RunWith(RobolectricTestRunner.class)
public class LeaveGatewayTest {

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void disconnectGoesBackToTheLoginScreen() {
        SettingsController settings = settings();
        SettingsScreens.pick(settings.settingsListView, settings.getString(R.string.appliancesDisconnect));
        followTo(LoginController.class);
        // Besides showing the login screen, the resource manager must report the gateway as
        // disconnected.
        assertFalse(ServiceFactory.getInstance().getResourceManagerService().isConnected());
    }

    @Test
    public void heatingCircuitAddedInTheGatewayLogsOut() {
        HomeController home = HomeDialTestHelper.standInHome();
        // The gateway now lists a second heating circuit; the app's next read of the circuits
        // differs from what it loaded.
        HomeDialTestHelper.putToGateway("/heatingCircuits",
                "{\"references\":[{\"id\":\"/heatingCircuits/hc1\"},{\"id\":\"/heatingCircuits/hc2\"}]}");
        // the refresher reads one item every 2 s: bus, system type, then the heating circuits
        waitFor("the logout question", 40000, () -> HomeDialTestHelper.shownDialog() != null);
        // The only way on from the question is logging out, which leads to the login screen.
        tapButton(dialogShown(), home.getString(R.string.log_out));
        followTo(LoginController.class);
    }

    @Test
    public void factoryResetForgetsTheGatewaysAndRestartsTheFirstRun() {
        SettingsController settings = settings();
        SettingsScreens.pick(settings.settingsListView, settings.getString(R.string.settingsFactoryReset));
        // Reset happens only after the confirmation dialog is answered with OK.
        tapButton(dialogShown(), settings.getString(R.string.ok));
        followTo(SplashScreenController.class);
        // The gateway store is checked while the splash screen shows, before the first run
        // continues to country selection.
        assertEquals(0, ServiceFactory.getInstance().getAdministrationService().getAllGateway().size());
        followTo(CountrySelectorActivity.class);
    }
}
