/*
 * Drives ConsentActivity from a fresh install, as the consent step opens it for country DE. open
 * builds the screen with a layout extra, and read waits for that fragment's ConsentController to
 * load its document. read then checks the HTML the WebView was given for a heading and returns the
 * agree checkbox. Clicking that checkbox is the only acceptance step, and next waits for the
 * activity that follows. So the first test chains privacy policy, terms of use and
 * UsageStatisticsActivity in that order. The second test checks that nothing is stored when the
 * user goes back instead.
 */
package com.bosch.de.tt.evlazo.mvc.info;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.find;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.next;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.noActivityStarted;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.usagestatistics.UsageStatisticsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading and accepting the privacy policy and the terms of use. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void setUp() {
        // Each test starts with nothing accepted, so the checkbox is present on first open; an
        // acceptance left from another test would make read return null.
        FirstPathTestHelper.freshInstall();
    }

    /** The screen as the consent service opens it for a country still to be confirmed. */
    private static ConsentActivity open(int layout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsentActivity.class)
                .putExtra(ConsentActivity.CONSENT_LAYOUT_RES_EXTRA_KEY, layout)
                .putExtra(ConsentActivity.COUNTRY_CODE, "DE");
        // setup() takes the activity through create, start and resume, so the consent fragments
        // exist before read looks them up by id.
        return Robolectric.buildActivity(ConsentActivity.class, intent).setup().get();
    }

    /** Waits for the document; returns its text as shown and its agree checkbox (null if none). */
    private static CheckBox read(ConsentActivity screen, int fragment, String heading) {
        ConsentController controller = (ConsentController) screen.getSupportFragmentManager().findFragmentById(fragment);
        // The document arrives after the screen is shown; looking for the WebView before the
        // controller has one would find no text or an empty one.
        waitUntil("the document", () -> controller.document != null);
        WebView text = find(controller.privacyComponent, WebView.class);
        // Robolectric records the last loadDataWithBaseURL call instead of rendering, so the
        // heading is searched in the raw data that was handed over.
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains(heading));
        return find(controller.privacyComponent, CheckBox.class);
    }

    @Test
    public void acceptingBothDocumentsLeadsToUsageStatistics() {
        ConsentActivity privacy = open(R.layout.activity_privacy_policy);
        read(privacy, R.id.privacy_policy_fragment, "Privacy policy").performClick();

        ConsentActivity terms = next(ConsentActivity.class);
        read(terms, R.id.terms_of_use_fragment, "Terms of use").performClick();

        // After both acceptances, privacy policy is opened again; a null checkbox shows the
        // acceptance was stored and read back.
        next(UsageStatisticsActivity.class);
        assertNull("an accepted document is shown without checkbox",
                read(open(R.layout.activity_privacy_policy), R.id.privacy_policy_fragment, "Privacy policy"));
    }

    @Test
    public void notAcceptingStaysAndBackReturnsToCountrySelection() {
        ConsentActivity privacy = open(R.layout.activity_privacy_policy);
        CheckBox agree = read(privacy, R.id.privacy_policy_fragment, "Privacy policy");
        // Nothing signals that no navigation will happen, so the test lets one second of wall time
        // pass before asking whether any activity was started.
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a while", () -> System.currentTimeMillis() > end);
        assertTrue("without consent the app stays on the document", noActivityStarted());

        privacy.findViewById(R.id.fragment_action_bar_back_layout).performClick();

        next(CountrySelectorActivity.class);
        assertFalse(agree.isChecked());
        ConsentController controller = (ConsentController) privacy.getSupportFragmentManager()
                .findFragmentById(R.id.privacy_policy_fragment);
        // The provider keeps acceptance per document id; going back must leave it false, as the
        // checkbox was never ticked.
        assertFalse(controller.provider.isAccepted(controller.document.getId()));
    }
}
