/*
 * Robolectric tests for the app's own Settings entries, reached from Home through More › Settings
 * on a gateway file connection. GoogleApiAvailability is shadowed to report SUCCESS, so the push
 * screen treats Play services as present. The push tests give the messaging service a token
 * through GAlarmNotificationHandler.onNewToken. They flip the switch with real touch events, then
 * read the registration back from the gateway through gatewayAnswer. The usage statistics test
 * checks both the stored choice and the Firebase collection flags. tearDown closes every started
 * screen and resets the connection.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayAnswer;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shows;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.SharedUiTestSupport;
import com.bosch.de.tt.evlazo.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.settings.usagestatistics.UsageStatisticsSettingsController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport;
import com.bosch.de.tt.evlazo.service.alarm.galarm.GAlarmNotificationHandler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bosch.tt.comprovider.MessageListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's own entries of Settings on the gateway stand-in: push notifications, usage
 * statistics and contact us, reached from Home through More › Settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppSettingsTest.PlayServicesOnPhone.class)
public class AppSettingsTest {

    /** The phone's part: Play services installed and up to date. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesOnPhone {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            // SUCCESS is returned for any context and minimum version.
            return ConnectionResult.SUCCESS;
        }
    }

    @After
    public void tearDown() {
        // Stops the refresher and clears what the connection stored, so the next test starts on a
        // fresh gateway copy.
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void pushOnRegistersAtTheAlarmChannelAndOffUnregisters() {
        SettingsController settings = settings("DE");
        // The messaging service receives the device's FCM token.
        Robolectric.buildService(GAlarmNotificationHandler.class).create().get().onNewToken("token-1");
        Switch toggle = openPush(settings).enableSwitch;
        assertFalse(toggle.isChecked());

        // A touch rather than setChecked, because the switch's listener acts only on a user's tap.
        press(toggle);
        // Waiting on both flags covers the time the switch spends disabled while the request runs.
        waitFor("registered", () -> toggle.isEnabled() && toggle.isChecked());
        JsonObject registration = gatewayAnswer("/gservice_alarm/registration/token-1").getAsJsonObject("body");
        assertEquals("token-1", registration.get("deviceIdentificationKey").getAsString());
        assertEquals("4", registration.get("pushType").getAsString());
        PushNotificationsFragment push = settings.pushNotificationsFragment;
        // Switching on also records the push consent document as accepted, keyed by its unique id.
        assertTrue(push.consentDocument.isAccepted(String.valueOf(push.metaDocument.getUniqueId())));

        settings.onBackPressed();
        // Reopening shows the state the gateway reports, not the switch left from the first visit.
        Switch reopened = openPush(settings).enableSwitch;
        assertTrue("the switch shows what the alarm channel reports", reopened.isChecked());
        press(reopened);
        waitFor("unregistered", () -> reopened.isEnabled() && !reopened.isChecked());
        // After unregistering, the gateway answers with an empty body for the token's path.
        assertEquals("", gatewayAnswer("/gservice_alarm/registration/token-1").get("body").getAsString());
    }

    /** A device registered for push is registered once more at the next system start and the gateway marked migrated. */
    @Test
    public void registeredPushIsMigratedAtTheNextStart() throws Exception {
        SettingsController settings = settings("DE");
        Robolectric.buildService(GAlarmNotificationHandler.class).create().get().onNewToken("token-1");
        Switch toggle = openPush(settings).enableSwitch;
        press(toggle);
        waitFor("registered", () -> toggle.isEnabled() && toggle.isChecked());

        // A null failure means the system start finished; it includes the migration step for the
        // registered device.
        assertNull(ServiceTestSupport.initialiseSystem().failure);
        // The flag is keyed by the gateway serial 101425638 that the connection uses.
        waitFor("migrated", () -> ServiceFactory.getInstance().getLocalStorageService().getFirebaseMethodMigrated("101425638"));
    }

    /** Before the device has an FCM token the registration fails: a message, the switch back off. */
    @Test
    public void pushOnWithoutTokenFailsAndFlipsBack() {
        // No onNewToken call here, so the device has no token when the switch is pressed.
        SettingsController settings = settings("DE");
        Switch toggle = openPush(settings).enableSwitch;
        press(toggle);
        assertTrue(shows(dialogShown(), settings.getString(R.string.pushServiceRegistrationFailureMsg)));
        // After the failure dialog the switch must be enabled again and back off.
        waitFor("switch back", () -> toggle.isEnabled() && !toggle.isChecked());
    }

    @Test
    public void usageStatisticsSwitchStoresTheChoiceAndSetsCollection() {
        SettingsController settings = settings("DE");
        // Stored before the screen opens, so the switch starts checked.
        ServiceFactory.getInstance().getLocalStorageService().storeUsageStatistics(true);
        UsageStatisticsSettingsController screen = openUsageStatistics(settings);
        Switch toggle = screen.usageStatisticsSwitch;
        assertTrue(onScreen(toggle).isChecked());

        tap(toggle);
        // Switching off must both store the choice and disable analytics and crash collection.
        assertFalse(ServiceFactory.getInstance().getLocalStorageService().isUsageStatisticsEnabled());
        assertFalse(FirebaseAnalytics.getInstance(settings).isAnalyticsCollectionEnabled());
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        tap(toggle);
        assertTrue(ServiceFactory.getInstance().getLocalStorageService().isUsageStatisticsEnabled());
        assertTrue(FirebaseAnalytics.getInstance(settings).isAnalyticsCollectionEnabled());
        assertTrue(toggle.isEnabled());
    }

    @Test
    public void contactUsOpensTheCountrysContactPage() {
        SettingsController settings = settings("DE");
        SettingsScreens.pick(settings.settingsListView, settings.getString(R.string.contact_us));
        // Contact us starts a view intent for the DE contact page instead of opening a screen in
        // the app.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/service/de", browser.getDataString());
        // The ventilation link is a feature this build leaves off.
        assertNull(FirstPathTestHelper.findText(settings.settingsListView, settings.getString(R.string.control_fan_level)));
    }

    /** Home on the stand-in with the country chosen at the first run, then More › Settings. */
    private static SettingsController settings(String country) {
        HomeController home = HomeDialTestHelper.standInHome();
        // The country decides which contact page Contact us opens.
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry(country);
        return SettingsScreens.open(home);
    }

    private static PushNotificationsFragment openPush(SettingsController settings) {
        SettingsScreens.pick(settings.settingsListView, settings.getString(R.string.settingsPushNotification));
        PushNotificationsFragment push = settings.pushNotificationsFragment;
        // The switch is read only after the consent document has loaded and the switch is enabled.
        waitFor("push screen", () -> push.metaDocument != null && push.enableSwitch.isEnabled());
        onScreen(push.enableSwitch);
        return push;
    }

    private static UsageStatisticsSettingsController openUsageStatistics(SettingsController settings) {
        // The screen is found by its fragment tag once the entry has been picked.
        SettingsScreens.pick(settings.settingsListView, settings.getString(R.string.settings_menu_usage_statistics));
        return (UsageStatisticsSettingsController) settings.getSupportFragmentManager()
                .findFragmentByTag(SettingsScreenType.USAGE_STATISTICS.toString());
    }

    /** A finger's tap (down, up), which the switch's listener tells from a change in code. */
    private static void press(View view) {
        onScreen(view);
        // A down and an up at the view's centre form one tap.
        SharedUiTestSupport.touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        SharedUiTestSupport.touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        // Idling runs the click and any request it starts on the main looper.
        ShadowLooper.idleMainLooper();
    }
}
