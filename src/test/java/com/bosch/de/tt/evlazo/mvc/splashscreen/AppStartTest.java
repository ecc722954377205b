/*
 * Tests what happens from the splash screen to the first screen the user works with. A fresh
 * install goes through the country choice, two consent documents and the usage statistics choice
 * to Welcome. A stored gateway leads to Login, and a device that looks rooted stops on its own
 * screen. setUp resets to a fresh install, and tearDown clears the persistence store so that
 * gateways and choices do not carry over. Each step is reached through FirstPathTestHelper.next,
 * given the class expected to start next.
 */
package com.bosch.de.tt.evlazo.mvc.splashscreen;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.find;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.next;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.noActivityStarted;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.pickCountry;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.info.ConsentActivity;
import com.bosch.de.tt.evlazo.mvc.info.CountrySelectorActivity;
import com.bosch.de.tt.evlazo.mvc.login.LoginController;
import com.bosch.de.tt.evlazo.mvc.rooted.RootedDeviceController;
import com.bosch.de.tt.evlazo.mvc.usagestatistics.UsageStatisticsActivity;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/** The start from the launcher activity to the first screen the user works with. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Every test starts from a fresh install; the stored-gateway test then layers its own
        // state on top.
        FirstPathTestHelper.freshInstall();
    }

    @After
    public void tearDown() {
        // Clears what a test stored, such as the inserted gateway, so the next test does not start
        // on Login.
        ServiceFactory.getInstance().getAdministrationService().clearPersistenceStore();
    }

    @Test
    public void freshInstallGoesThroughFirstRunToWelcome() {
        Robolectric.buildActivity(SplashScreenController.class).setup();
        // Advances the main looper 2900 ms, just short of the 3 s the splash holds, so nothing may
        // have started yet.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue("the splash waits 3 s", noActivityStarted());

        // Germany is picked here; the last assertion expects the stored country code "DE".
        pickCountry(next(CountrySelectorActivity.class), "Germany");
        // Two consent documents follow, each accepted by ticking its checkbox. The checkbox only
        // appears once the document has loaded, hence the wait.
        for (int document = 0; document < 2; document++) {
            Activity consent = next(ConsentActivity.class);
            waitUntil("the agree checkbox", () -> find(consent.getWindow().getDecorView(), CheckBox.class) != null);
            find(consent.getWindow().getDecorView(), CheckBox.class).performClick();
        }
        UsageStatisticsActivity statistics = next(UsageStatisticsActivity.class);
        waitUntil("the statistics choice", () -> statistics.findViewById(R.id.option_accept) != null);
        // Accepting the statistics choice is the last first-run step before Welcome.
        statistics.findViewById(R.id.option_accept).performClick();

        WelcomeController welcome = next(WelcomeController.class);
        // Welcome must offer both registering a gateway and the demo.
        assertNotNull(findText(welcome.getWindow().getDecorView(), welcome.getString(R.string.layout_register_a_gateway)));
        assertNotNull(findText(welcome.getWindow().getDecorView(), welcome.getString(R.string.layout_demo)));
        assertEquals("DE", ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode());
    }

    @Test
    public void storedGatewayStartsOnLogin() {
        // Marks the first run as done for "DE", so the splash skips country, consent and
        // statistics.
        FirstPathTestHelper.firstRunDone("DE");
        // A stored gateway is what sends the splash to Login instead of Welcome.
        ServiceFactory.getInstance().getAdministrationService().insertGateway(new Gateway("101425638", null, null,
                null, "AbCdEfGhIjKlMnOp", "home", null, false, false));

        Robolectric.buildActivity(SplashScreenController.class).setup();

        next(LoginController.class);
    }

    @Test
    public void rootedDeviceIsStoppedOnItsScreen() {
        // Build tags containing test-keys are how this test makes the device look rooted.
        ShadowBuild.setTags("release-keys,test-keys");

        Robolectric.buildActivity(SplashScreenController.class).setup();

        RootedDeviceController rooted = next(RootedDeviceController.class);
        assertNotNull(findText(rooted.getWindow().getDecorView(),
                rooted.getString(R.string.layout_this_app_cannot_be_used_on_a_rooted_device)));
        // Waits two seconds of wall-clock time, then checks that the rooted screen started nothing
        // after it.
        long end = System.currentTimeMillis() + 2000;
        waitUntil("a while", () -> System.currentTimeMillis() > end);
        assertTrue("nothing follows the rooted-device screen", noActivityStarted());
    }
}
