/*
 * Covers logging in to a gateway already stored in the app, with the gateway's answers read from a
 * copy of STAND_IN_FILE whose userPassword entry has been swapped. The tests share helpers that
 * the register tests also import. standInWithUserPassword prepares the gateway file, and logIn
 * types a password and taps Log in. tapButton presses a dialog button by its text. home follows
 * the connect past the system screen's dialog to HomeController. One test recovers from a wrong
 * password. The other runs the new-password dialog shown when the gateway's password is empty.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.next;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.GATEWAY_FILE_PROPERTY;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.followTo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in to a stored gateway on the gateway stand-in, also after a wrong password and after a reset of the gateway. */
@RunWith(RobolectricTestRunner.class)
public class GatewayLoginTest {

    @Before
    public void setUp() {
        // Every test starts with DE chosen and its documents accepted, so the app goes straight to
        // the login flow.
        FirstPathTestHelper.freshInstall();
        FirstPathTestHelper.firstRunDone("DE");
    }

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    /** A fresh copy of the stand-in's heat pump whose gateway holds the given personal password ("" = none yet, or reset). */
    static String standInWithUserPassword(String userPassword) throws Exception {
        // Replaces the heating2026 userPassword entry in the copied file with the given password.
        // An empty password makes the gateway behave as one without a personal password yet.
        return HomeDialTestHelper.standInCopy(HomeDialTestHelper.STAND_IN_FILE, "\\\"userPassword\\\":\\\"heating2026\\\"",
                "\\\"userPassword\\\":\\\"" + userPassword + "\\\"");
    }

    /** Taps the button of the dialog that shows the text. */
    public static void tapButton(Dialog dialog, String text) {
        View view = HomeDialTestHelper.find(dialog.getWindow().getDecorView(), TextView.class,
                t -> text.equals(t.getText().toString()));
        // The label's own view may have no click listener, so the loop climbs to the first
        // ancestor that has one, which is the button.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Types the password into the login screen and taps Log in. */
    static void logIn(Activity login, String password) {
        onScreen((EditText) login.findViewById(R.id.login_userpassword)).setText(password);
        tap(login.findViewById(R.id.login_button));
    }

    /** From the connect through the system screen's one-time push popup to Home. */
    static HomeController home() {
        SystemController system = followTo(SystemController.class);
        // SystemController shows a dialog that must be confirmed with OK before Home opens.
        tapButton(dialogShown(), system.getString(R.string.ok));
        return followTo(HomeController.class);
    }

    @Test
    public void storedGatewayLogsInAfterAWrongPassword() throws Exception {
        // The gateway's personal password is heating2026, so only that login succeeds.
        System.setProperty(GATEWAY_FILE_PROPERTY, standInWithUserPassword("heating2026"));
        ServiceTestSupport.storeGateway("");
        // Starting from the splash screen checks that a stored gateway routes to LoginController.
        Robolectric.buildActivity(SplashScreenController.class).setup();
        LoginController login = next(LoginController.class);
        // The stored gateway is listed as "Home", and it appears only after the screen loads its
        // gateways.
        waitFor("the stored gateway", () -> findText(login.getWindow().getDecorView(), "Home") != null);
        onScreen(findText(login.getWindow().getDecorView(), "Home"));

        logIn(login, "wrong-one");
        // A wrong password brings a dialog with the generic login error. Its OK must be tapped
        // before the screen takes a new attempt.
        Dialog denied = dialogShown();
        assertNotNull(findText(denied.getWindow().getDecorView(), login.getString(R.string.login_exception_generic_message)));
        tapButton(denied, login.getString(R.string.ok));

        logIn(login, "heating2026");
        home();
        // Reaching Home makes gateway 101425638 the current one.
        assertEquals("101425638", ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getGatewayId());
    }

    @Test
    public void resetGatewayTakesANewPasswordOfFourToSixteenCharactersRepeatedEqual() throws Exception {
        // An empty userPassword stands for a reset gateway. After the login below, the app asks
        // for a new password in a dialog instead of opening Home.
        System.setProperty(GATEWAY_FILE_PROPERTY, standInWithUserPassword(""));
        ServiceTestSupport.storeGateway("");
        LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
        logIn(login, "heating2026");
        Dialog reset = dialogShown();
        View form = reset.getWindow().getDecorView();
        TextView message = form.findViewById(R.id.password_title);
        EditText password = form.findViewById(R.id.password_editText);
        EditText repeat = form.findViewById(R.id.repeat_password_editText);

        // "abc" has 3 characters, below the minimum of 4, so the title shows
        // register_field_min_length formatted with 4.
        onScreen(password).setText("abc");
        onScreen(repeat).setText("abc");
        tapButton(reset, login.getString(R.string.ok));
        assertEquals(String.format(login.getString(R.string.register_field_min_length), 4), onScreen(message).getText().toString());
        // Equal length but different texts, newpass1 against newpass2, gives the match message
        // instead.
        onScreen(password).setText("newpass1");
        onScreen(repeat).setText("newpass2");
        tapButton(reset, login.getString(R.string.ok));
        assertEquals(login.getString(R.string.register_password_match), onScreen(message).getText().toString());

        onScreen(repeat).setText("newpass1");
        tapButton(reset, login.getString(R.string.ok));
        home();
        // The accepted new password is stored as the gateway's personal password.
        assertEquals("newpass1", ServiceFactory.getInstance().getAdministrationService().getGateway("101425638").getPersonalPassword());
    }
}
