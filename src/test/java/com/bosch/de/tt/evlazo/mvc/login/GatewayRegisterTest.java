/*
 * Covers the two-step registration form, GatewayRegistration, inside LoginController. form waits
 * for the fragment by its tag, and register fills the gateway id and access key, taps Next, and
 * fills and applies the password fields. The flow opens from Welcome or from the login screen's
 * new-register button, or takes its id and key from a scanned code. After registration the gateway
 * is stored, listed on the login screen and can log in with the helpers from GatewayLoginTest.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.next;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.GATEWAY_FILE_PROPERTY;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static com.bosch.de.tt.evlazo.mvc.login.GatewayLoginTest.home;
import static com.bosch.de.tt.evlazo.mvc.login.GatewayLoginTest.logIn;
import static com.bosch.de.tt.evlazo.mvc.login.GatewayLoginTest.standInWithUserPassword;
import static com.bosch.de.tt.evlazo.mvc.login.GatewayLoginTest.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.fragment.GatewayRegistration;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register a gateway through the two-step form, from Welcome or from the login screen, and log in to it. */
@RunWith(RobolectricTestRunner.class)
public class GatewayRegisterTest {

    @Before
    public void setUp() {
        FirstPathTestHelper.freshInstall();
        FirstPathTestHelper.firstRunDone("DE");
    }

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    private static GatewayRegistration form(LoginController login) {
        // The registration fragment is added after the activity is set up, so it is looked up only
        // once it is present.
        waitFor("the registration form", () -> login.getSupportFragmentManager().findFragmentByTag(LoginController.LOGIN_NEW_REGISTER) != null);
        return (GatewayRegistration) login.getSupportFragmentManager().findFragmentByTag(LoginController.LOGIN_NEW_REGISTER);
    }

    /** Fills step one, taps Next, fills the passwords of step two and taps Apply. */
    private static void register(GatewayRegistration form, String id, String password) {
        onScreen(form.gatewayIdInput).setText(id);
        // Every registration here uses the same access key. It is stored with its dashes removed,
        // as checked further down.
        onScreen(form.accessKeyInput).setText("AbCd-EfGh-IjKl-MnOp");
        tap(form.nextStepLayout);
        onScreen(form.passwordInput).setText(password);
        onScreen(form.passwordConfirmationInput).setText(password);
        tap(form.rootView.findViewById(R.id.newregister_apply));
    }

    @Test
    public void newGatewayGetsItsPersonalPasswordIsStoredAndLogsInToHome() throws Exception {
        // a new gateway has no personal password yet
        System.setProperty(GATEWAY_FILE_PROPERTY, standInWithUserPassword(""));
        Robolectric.buildActivity(SplashScreenController.class).setup();
        WelcomeController welcome = next(WelcomeController.class);
        // From Welcome the register button opens LoginController with the registration form.
        tap(welcome.findViewById(R.id.welcome_register_button));
        LoginController login = next(LoginController.class);
        GatewayRegistration form = form(login);

        // Next with both fields empty stays on step one and shows the required-field message.
        tap(form.nextStepLayout);
        assertEquals(login.getString(R.string.register_field_required), onScreen(form.step1ErrorMessage).getText().toString());

        register(form, "101425638", "heating2026");
        // The gateway name defaults to "gateway" followed by the id, giving gateway101425638.
        assertEquals("gateway101425638", form.gatewayNameInput.getText().toString());
        tapButton(dialogShown(), login.getString(R.string.ok));
        // After the dialog is confirmed the form gives way to the login fragment. The new gateway
        // is listed there by its name.
        waitFor("the login screen", () -> LoginController.LOGIN_FRAGMENT_TAG.equals(login.getTypeFragment())
                && findText(login.getWindow().getDecorView(), "gateway101425638") != null);
        onScreen(findText(login.getWindow().getDecorView(), "gateway101425638"));
        Gateway stored = ServiceFactory.getInstance().getAdministrationService().getGateway("101425638");
        assertEquals("heating2026", stored.getPersonalPassword());
        // "AbCd-EfGh-IjKl-MnOp" is stored as "AbCdEfGhIjKlMnOp", without the dashes.
        assertEquals("AbCdEfGhIjKlMnOp", stored.getGatewayPassword());

        logIn(login, "heating2026");
        home();
        assertEquals("101425638", ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getGatewayId());
    }

    @Test
    public void scannedCodeOf45CharactersFillsIdAndPasswordAnotherLengthIsRefused() {
        LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
        GatewayRegistration form = form(login);
        // The scan button starts an activity for a result, and the test answers that request
        // itself.
        tap(form.rootView.findViewById(R.id.scan_qrcode));
        Intent scan = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

        // The code is 9 id characters, 19 key characters and 17 '#', 45 in all. The first 9 fill
        // the id and the next 19 the access key.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "101425638AbCd-EfGh-IjKl-MnOp#################"));
        assertEquals("101425638", form.gatewayIdInput.getText().toString());
        assertEquals("AbCd-EfGh-IjKl-MnOp", form.accessKeyInput.getText().toString());

        tap(form.rootView.findViewById(R.id.scan_qrcode));
        // The same code without the trailing '#' has 28 characters, so it is refused with the
        // registerScanQRCode toast.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "101425638AbCd-EfGh-IjKl-MnOp"));
        assertEquals(login.getString(R.string.registerScanQRCode), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idAlreadyStoredGetsItsDialog() {
        // Gateway 101425638 is stored first, so registering the same id must bring the
        // already-registered dialog.
        ServiceTestSupport.storeGateway("heating2026");
        LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
        // From the login screen the form is opened with newregister_button, not from Welcome.
        tap(login.findViewById(R.id.newregister_button));
        register(form(login), "101425638", "heating2026");
        assertNotNull(findText(dialogShown().getWindow().getDecorView(),
                "This gateway is already registered: 101425638"));
    }
}
