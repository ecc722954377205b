/*
 * Covers CountrySelectorActivity from a fresh install. Picking a country by its shown name starts
 * ConsentActivity with that country's code and the privacy policy layout, and the loaded document
 * belongs to that country. A country that is already stored is shown highlighted. Picking it again
 * starts nothing. Picking another country then leads on to WelcomeController and replaces the
 * stored code.
 */
package com.bosch.de.tt.evlazo.mvc.info;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.next;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.noActivityStarted;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.pickCountry;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the country on the selector screen. */
@RunWith(RobolectricTestRunner.class)
public class CountryChoiceTest {

    @Before
    public void setUp() {
        FirstPathTestHelper.freshInstall();
    }

    @Test
    public void chosenCountryLeadsToItsPrivacyPolicy() {
        CountrySelectorActivity selector = Robolectric.buildActivity(CountrySelectorActivity.class).setup().get();

        // The row is chosen by its label "Sweden", and the code "SE" is expected on the next
        // screen.
        pickCountry(selector, "Sweden");

        ConsentActivity privacy = next(ConsentActivity.class);
        assertEquals("SE", privacy.countryCode);
        // The layout extra defaults to 0 when missing, so equality with activity_privacy_policy
        // also proves the extra was set.
        assertEquals(R.layout.activity_privacy_policy,
                privacy.getIntent().getIntExtra(ConsentActivity.CONSENT_LAYOUT_RES_EXTRA_KEY, 0));
        ConsentController controller = (ConsentController) privacy.getSupportFragmentManager()
                .findFragmentById(R.id.privacy_policy_fragment);
        // The document is loaded after the screen opens, so its country can only be checked once
        // it is there.
        waitUntil("the Swedish privacy policy", () -> controller.document != null);
        assertEquals("SE", controller.document.getCountry());
    }

    @Test
    public void storedCountryIsMarkedAndPickingItAgainDoesNothing() {
        // SE becomes the stored country before the selector opens. With answerDocuments("DE") in
        // place, picking Germany below is expected to go straight to WelcomeController with no
        // consent screen between.
        FirstPathTestHelper.firstRunDone("SE");
        FirstPathTestHelper.answerDocuments("DE");
        CountrySelectorActivity selector = Robolectric.buildActivity(CountrySelectorActivity.class).setup().get();

        pickCountry(selector, "Sweden");
        TextView sweden = (TextView) findText(selector.getWindow().getDecorView(), "Sweden");
        // The stored country's row is marked only by its text colour, highlighter_blue.
        assertEquals(selector.getColor(R.color.highlighter_blue), sweden.getCurrentTextColor());
        // No event tells that nothing will start, so one second of wall time passes before
        // noActivityStarted is checked.
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a while", () -> System.currentTimeMillis() > end);
        assertTrue("the stored country is chosen again: nothing happens", noActivityStarted());

        pickCountry(selector, "Germany");
        next(WelcomeController.class);
        // The new choice replaces SE in local storage.
        assertEquals("DE", ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode());
    }
}
