/*
 * Before each test, opens the login screen, shows the new-gateway registration fragment, fills
 * step one and moves on to step two. Each case then fills step two through apply and compares the
 * error label's text with the expected string resource. apply reads only the label's visibility
 * and text, so null means Apply showed no error.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.bosch.de.tt.evlazo.SharedUiTestSupport;
import com.bosch.de.tt.evlazo.mvc.login.LoginController;
import com.bosch.tt.IVT.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The form rules of step two of a new gateway's registration, as its Apply button runs them:
 * gateway name required, personal password 4 to 16 printable ASCII characters, repeated equal.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayRegistrationFormTest {

    private LoginController login;
    private GatewayRegistration form;

    @Before
    public void openStepTwo() throws Exception {
        login = Robolectric.buildActivity(LoginController.class).setup().get();
        login.showNewGatewayRegistration();
        // The fragment is added asynchronously, so the test polls until the fragment manager finds
        // it by tag before casting it.
        SharedUiTestSupport.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(LoginController.LOGIN_NEW_REGISTER) != null);
        form = (GatewayRegistration) login.getSupportFragmentManager().findFragmentByTag(LoginController.LOGIN_NEW_REGISTER);
        // Step one must pass so step two's fields are reachable; the setup waits until step1Shown
        // turns false.
        form.gatewayIdInput.setText("101425638");
        form.accessKeyInput.setText("AbCdEfGhIjKlMnOp");
        form.nextStepLayout.performClick();
        SharedUiTestSupport.waitFor(() -> !form.step1Shown);
    }

    /** Fills step two, presses Apply and returns the error shown, or null when none is. */
    private String apply(String name, String password, String repeated) {
        form.gatewayNameInput.setText(name);
        form.passwordInput.setText(password);
        form.passwordConfirmationInput.setText(repeated);
        form.rootView.findViewById(R.id.newregister_apply).performClick();
        return form.step2ErrorMessage.getVisibility() == View.VISIBLE ? form.step2ErrorMessage.getText().toString() : null;
    }

    @Test
    public void refusesEmptyOrMalformedFields() {
        // Each call leaves every field valid but one, so the message belongs to that field; for
        // example, "abc" is 3 characters, one below the minimum of 4, and the next password is 17
        // characters, one above 16.
        assertEquals(login.getString(R.string.register_field_required), apply("", "heating2026", "heating2026"));
        assertEquals(String.format(login.getString(R.string.register_field_min_length), 4), apply("Home", "abc", "abc"));
        assertEquals(String.format(login.getString(R.string.register_field_max_length), 16),
                apply("Home", "abcdefghijklmnopq", "abcdefghijklmnopq"));
        // "ä" lies outside printable ASCII even though the length is within range.
        assertEquals(login.getString(R.string.register_field_invalid_characters), apply("Home", "heizung\u00e4", "heizung\u00e4"));
        assertEquals(login.getString(R.string.register_password_match), apply("Home", "heating2026", "heating2025"));
        // Typing the matching repetition clears the mismatch error at once.
        form.passwordConfirmationInput.setText("heating2026");
        assertEquals(View.INVISIBLE, form.step2ErrorMessage.getVisibility());
    }

    @Test
    public void acceptsGoodFields() {
        // A valid name with a matching 11-character password leaves the error label hidden.
        assertEquals(null, apply("Home", "heating2026", "heating2026"));
    }
}
