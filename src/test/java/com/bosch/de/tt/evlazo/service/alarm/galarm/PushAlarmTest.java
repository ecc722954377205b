/*
 * Builds a Firebase RemoteMessage shaped like a server push, looks up the messaging service class
 * that the manifest registers, creates it with Robolectric and calls onMessageReceived directly.
 * With Home in front, an alarm must show a dialog and post a notification whose id is the gateway
 * id; a badge that is not a number must produce neither.
 */
package com.bosch.de.tt.evlazo.service.alarm.galarm;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.splashscreen.SplashScreenController;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** An alarm push delivered to the messaging service the manifest declares, while Home is in front. */
@RunWith(RobolectricTestRunner.class)
public class PushAlarmTest {

    /**
     * Serves as the sender prefix, the collapse key and, parsed as an int, the notification id.
     */
    private static final String GATEWAY = "101425638";

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void alarmPostsANotificationAndShowsTheDialogOnTheScreenInFront() throws Exception {
        // Home is brought to front before delivery, so the alarm dialog has a screen to appear on.
        HomeController home = HomeDialTestHelper.standInHome();
        deliver(alarm("1"));

        Dialog dialog = HomeDialTestHelper.dialogShown();
        // The plus signs of the URL-encoded message come back as spaces, followed by ". " and
        // further text.
        TextView text = HomeDialTestHelper.find(dialog.getWindow().getDecorView(), TextView.class,
                t -> t.getText().toString().startsWith("Heat pump fault A11. "));
        assertNotNull(onScreen(text));
        assertTrue(HomeDialTestHelper.shows(dialog, home.getString(R.string.pushNotificationTitle)));

        // Integer.parseInt(GATEWAY) gives 101425638, which fits in an int, as the notification's
        // id.
        Notification notification = shadowOf(notifications()).getNotification(Integer.parseInt(GATEWAY));
        // The channel id equals the app_name string.
        assertEquals(home.getString(R.string.app_name), notification.getChannelId());
        assertEquals("Heat pump fault A11. " + home.getString(R.string.notificationmessage),
                shadowOf(notification).getContentText().toString());
        // The content intent's saved intent targets SplashScreenController, so tapping the
        // notification starts the app from its splash screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenController.class.getName(), tap.getComponent().getClassName());
        // Below Android 13's target the system itself asks for the notification permission.
        assertTrue(home.getApplicationInfo().targetSdkVersion < 33);
    }

    /** The badge (number of gateways) must be a number: otherwise nothing is shown. */
    @Test
    public void nonNumericBadgeIsDropped() throws Exception {
        HomeDialTestHelper.standInHome();
        deliver(alarm("one"));
        // Idling the main looper first lets anything the service posted run, so the empty checks
        // below cannot pass early.
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications()).size());
        assertNull(HomeDialTestHelper.shownDialog());
    }

    /** A push as the server sends it: badge, URL-encoded text, the gateway as collapse key. */
    private static RemoteMessage alarm(String badge) {
        // Carries the same three data keys for both tests; only the badge value differs.
        return new RemoteMessage.Builder(GATEWAY + "@fcm.example").setCollapseKey(GATEWAY)
                .addData("badge", badge).addData("sound", "default")
                .addData("message", "Heat+pump+fault+A11").build();
    }

    /** Hands the message to the service that the manifest registers for messaging events. */
    private static void deliver(RemoteMessage message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves only services of this package that handle the messaging event action.
        ResolveInfo declared = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // asSubclass throws ClassCastException if the declared class does not extend
        // FirebaseMessagingService.
        Class<? extends FirebaseMessagingService> type =
                Class.forName(declared.serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        // create() runs the service's onCreate before the message is handed over.
        Robolectric.buildService(type).create().get().onMessageReceived(message);
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }
}
