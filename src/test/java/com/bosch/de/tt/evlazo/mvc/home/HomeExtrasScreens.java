/*
 * Test steps for the home extras, run over the demo. startDemo logs in with a dump, follow builds
 * each started activity until the wanted screen is up, putGatewayValue writes through the app's
 * request service, and dialog and clickDialogButton act on framework DialogFragments found by tag.
 * Unlike HomeDialTestHelper, the activities built here are not recorded, so nothing in this class
 * tears them down. Its waits also declare InterruptedException rather than wrapping it.
 */
package com.bosch.de.tt.evlazo.mvc.home;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helper of the home extras (extra hot water, holiday, house view): drives the demo screens. */
public final class HomeExtrasScreens {

    private HomeExtrasScreens() {
    }

    /** Lets background answers arrive and the main looper run until the condition holds (20 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, 20, condition);
    }

    /**
     * Each round runs the main looper before the check, so a condition that needs one posted task
     * passes in the first round. seconds * 1000L is computed in long. With zero seconds the loop
     * never runs and the wait fails without checking.
     */
    public static void waitFor(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the demo behind the demo choice and follows the started activities until one of the given type shows. */
    public static <T extends Activity> T demoLogin(String dump, Class<T> screen) throws Exception {
        startDemo(dump);
        return follow(screen);
    }

    /** Connects the demo gateway as the demo choice does; the system screen is started next. */
    public static void startDemo(String dump) {
        // A plain built Activity is the context for the demo login; follow then picks up the
        // screens it starts.
        LoginUtils.performDemoLoginOperation(Robolectric.buildActivity(Activity.class).setup().get(), dump);
    }

    /** Writes a string value into the connected gateway through the app's request service. */
    public static void putGatewayValue(String uri, String value) throws InterruptedException {
        AtomicReference<Boolean> done = new AtomicReference<>();
        // The callback records true only for a null error. After the wait, the assert fails the
        // test, naming the uri, when the write returned an error.
        ServiceFactory.getInstance().comProviderRequestService.putStringValue(value, uri, (error, nothing) -> done.set(error == null));
        waitFor("PUT " + uri, () -> done.get() != null);
        assertTrue("PUT " + uri, done.get());
    }

    /** Builds each activity the app starts until one of the given type is up. */
    public static <T extends Activity> T follow(Class<T> screen) throws Exception {
        // Holds the last built activity, since the lambda cannot assign a local. Each round builds
        // at most one started intent.
        AtomicReference<Activity> current = new AtomicReference<>();
        waitFor(screen.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    current.set(Robolectric.buildActivity(type, next).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            return screen.isInstance(current.get());
        });

        return screen.cast(current.get());
    }

    /** The shown framework dialog with this tag, or null. */
    public static DialogFragment dialog(Activity activity, String tag) {
        // Looks only in the framework fragment manager that matches android.app.DialogFragment, so
        // a dialog held by the support fragment manager is not found here.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // The fragment counts only while its dialog exists and is showing, so a dismissed dialog
        // still attached by tag returns null.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /** Clicks the button of the given type (1 ok, 2 cancel) of the shown dialog with this tag. */
    public static void clickDialogButton(Activity activity, String tag, int type) throws InterruptedException {
        waitFor("dialog " + tag, () -> dialog(activity, tag) != null);
        View button = findButton(dialog(activity, tag).getDialog().getWindow().getDecorView(), type);
        assertNotNull("button " + type + " of " + tag, button);
        tap(button);
    }

    private static View findButton(View view, int type) {
        // A button is recognised by an Integer tag equal to type. Unlike HomeDialTestHelper.find,
        // this search does not skip hidden views.
        if (view instanceof Button && Integer.valueOf(type).equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
