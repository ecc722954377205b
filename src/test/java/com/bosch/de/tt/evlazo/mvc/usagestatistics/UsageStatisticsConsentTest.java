/*
 * Tests the first-run usage statistics choice and what the services make of it after a restart.
 * setUp answers the country and consent steps for "DE" and keeps the analytics instance. choose
 * opens the statistics screen, taps an option and waits for Welcome. restart rebuilds the services
 * from storage. Each test first sets the analytics collection to the opposite of the expected
 * state, so only the stored choice can set it right. It then counts logged events around one
 * sendEvent.
 */
package com.bosch.de.tt.evlazo.mvc.usagestatistics;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.next;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bosch.de.tt.evlazo.BuildConfig;
import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The usage statistics choice of the first run, stored and read back by the statistics service. */
@RunWith(RobolectricTestRunner.class)
public class UsageStatisticsConsentTest {

    /**
     * The analytics instance for the test application, read after each restart to see the
     * collection state and the logged events.
     */
    private FirebaseAnalytics analytics;

    @Before
    public void setUp() {
        FirstPathTestHelper.freshInstall();
        // Answers the earlier first-run documents for "DE", so the statistics screen is the step
        // under test.
        FirstPathTestHelper.answerDocuments("DE");
        analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Opens the screen as the consent service does, waits for the document and taps the option. */
    private static void choose(int option) {
        // The country code extra matches the "DE" the documents were answered for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsageStatisticsActivity.class)
                .putExtra("country_code", "DE");
        UsageStatisticsActivity screen = Robolectric.buildActivity(UsageStatisticsActivity.class, intent).setup().get();
        // The option buttons only appear once the statistics document has loaded.
        waitUntil("the statistics document", () -> screen.findViewById(option) != null);
        screen.findViewById(option).performClick();
        // Either choice must lead on to Welcome.
        next(WelcomeController.class);
    }

    /** A new start of the app builds its services again from what is stored. */
    private static void restart() {
        // Builds all services again with the app's debug flag, so they read back what is stored.
        ServiceFactory.init(RuntimeEnvironment.getApplication(), BuildConfig.DEBUG);
    }

    @Test
    public void acceptIsStoredAndCollectionStaysOnAfterRestart() {
        // Collection starts off, so only accepting can turn it on.
        analytics.setAnalyticsCollectionEnabled(false);

        choose(R.id.option_accept);

        assertTrue(ServiceFactory.getInstance().getLocalStorageService().isUsageStatisticsEnabled());
        // Turned off again before the restart, so the on state afterwards must come from the
        // stored choice.
        analytics.setAnalyticsCollectionEnabled(false);
        restart();
        assertTrue(analytics.isAnalyticsCollectionEnabled());
        int logged = analytics.getLoggedEvents().size();
        ServiceFactory.getInstance().getUserStatisticService().sendEvent("Test_Event");
        // With collection on, one sent event adds exactly one logged event.
        assertEquals(logged + 1, analytics.getLoggedEvents().size());
    }

    @Test
    public void discardIsStoredAndCollectionStaysOffAfterRestart() {
        // A stored accept and a restart come first, so discarding has to override an earlier yes.
        ServiceFactory.getInstance().getLocalStorageService().storeUsageStatistics(true);
        restart();

        choose(R.id.option_discard);

        assertFalse(ServiceFactory.getInstance().getLocalStorageService().isUsageStatisticsEnabled());
        // Turned on before the restart, so the off state afterwards must come from the stored
        // discard.
        analytics.setAnalyticsCollectionEnabled(true);
        restart();
        assertFalse(analytics.isAnalyticsCollectionEnabled());
        int logged = analytics.getLoggedEvents().size();
        ServiceFactory.getInstance().getUserStatisticService().sendEvent("Test_Event");
        // With collection off, the sent event is not logged and the count is unchanged.
        assertEquals(logged, analytics.getLoggedEvents().size());
    }
}
