/*
 * Robolectric helpers for the first-path tests. freshInstall rebuilds the services and empties the
 * gateway store, while firstRunDone and answerDocuments mark the first run as done by storing a
 * country and accepting its three documents. waitUntil drives background threads and the main
 * looper until a condition holds; next and noActivityStarted follow the activities started on the
 * application. pickCountry, find and findText search the visible view tree. All service access
 * goes through ServiceFactory.getInstance, which freshInstall sets up anew.
 */
package com.bosch.de.tt.evlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.core.TTProvider;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared steps of the first-path tests (start, first-run screens, welcome, demo): a fresh install,
 * waiting for background work, following the activities the app starts.
 */
public final class FirstPathTestHelper {

    /**
     * Upper bound for each waitUntil call; once it passes, the assertion fails the test.
     */
    private static final long TIMEOUT_MS = 15000;

    private FirstPathTestHelper() {
    }

    /** A fresh install: new services on this test's application and an empty gateway store. */
    public static void freshInstall() {
        // The static instance is reset before init binds the services to this test's application
        // and build flavor.
        ServiceFactory.instance = null;
        ServiceFactory.init(RuntimeEnvironment.getApplication(), BuildConfig.DEBUG);
        // The store opens on its first use; only then can it be cleared.
        ServiceFactory.getInstance().getAdministrationService().getAllGateway();
        ServiceFactory.getInstance().getAdministrationService().clearPersistenceStore();
    }

    /** A finished first run: the country stored and its documents answered. */
    public static void firstRunDone(String country) {
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry(country);
        // The country is stored first; answerDocuments then looks up the documents for that same
        // country.
        answerDocuments(country);
    }

    /** The country's privacy, terms and statistics documents answered. */
    public static void answerDocuments(String country) {
        ConsentService consent = ServiceFactory.getInstance().getConsentService();
        accept(consent, consent.getPrivacyProvider(), country);
        accept(consent, consent.getTermsOfUseProvider(), country);
        accept(consent, consent.getUsageStatisticsProvider(), country);
    }

    private static void accept(ConsentService consent, TTProvider provider, String country) {
        // The meta document for the country in the current locale names the country and language
        // of the full document.
        Model meta = consent.getMetaDocumentForCurrentLocale(provider, country);
        Model document = provider.getDocument(meta.getCountry(), meta.getLanguage());
        // Activity providers are accepted by unique id, all other providers by plain id.
        provider.accept(provider instanceof TTActivityProvider ? document.getUniqueId() : document.getId());
    }

    /** Lets background threads and the main looper run until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            // Checked only while the condition is false; the message names what was awaited, so a
            // timeout says which step hung.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller; the loop keeps going until the
                // condition or the deadline.
                Thread.currentThread().interrupt();
            }
            // Runs main-looper tasks due within the next 100 ms, so results posted from background
            // threads are handled before the next check.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits for the next activity the app starts, checks its class and brings it up. */
    public static <T extends Activity> T next(Class<T> expected) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each call consumes one started
        // activity.
        waitUntil("an activity to start", () -> (started[0] = Shadows.shadowOf(
                RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Compared by class name, since the intent names its component as a string.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // The activity is built with the intent it was started with, and setup takes it through
        // its lifecycle up to resumed.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** True when no further activity was started. */
    public static boolean noActivityStarted() {
        // Unlike getNextStartedActivity, peek leaves the queue as it is.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }

    /** Waits for the country list of the selector screen and picks the country by its name. */
    public static void pickCountry(Activity selector, String name) {
        View root = selector.getWindow().getDecorView();
        // The row is looked up again after the wait because the list may fill only after the
        // screen opens.
        waitUntil("the country " + name, () -> findText(root, name) != null);
        ListView list = find(root, ListView.class);
        // Child index is the position minus the first visible one: position 12 with first visible
        // 10 is child 2. performItemClick then runs the list's item click listener as a tap would.
        int position = list.getPositionForView(findText(root, name));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    /** The first visible view of the type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // An invisible or gone view is skipped with its whole subtree; the children of a visible
        // group are tried in order, depth first.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible view under root showing the text, or null. */
    public static View findText(View root, String text) {
        // Same visibility rule and depth-first order as find.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters with any CharSequence, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
