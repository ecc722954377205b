/*
 * Robolectric helpers for tests of the shared screen parts. demoLogin runs the asynchronous demo
 * login with waitFor and returns the demo gateway, and freeProgram builds week programs from plain
 * triples. touch, touchRing, dragRing and tapRing send synthetic touches to a DialSlider by minute
 * of the day, using the same angle mapping as the dial. onScreen draws frames until layout and any
 * pager scroll settle, then asserts that the view is really visible; tap uses it before clicking.
 */
package com.bosch.de.tt.evlazo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.EMSSwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.SetpointValue;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers of the shared screen parts (dials, forms, week program, dialogs): demo login,
 * waiting for background work, programs, touches and view lookup.
 */
public final class SharedUiTestSupport {

    private SharedUiTestSupport() {
    }

    /** Lets background threads and the main looper run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Checked only after the condition has failed, so a condition that already holds
            // returns at once.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            // The sleep gives background threads time; idling then runs main-looper tasks due
            // within 100 ms.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Demo login with the default heat pump dump, up to the connected demo gateway; the system
     * screen it starts is left unopened, and the bus type it would read (/system/bus: EMS2_0 in
     * this dump) is set on the gateway.
     */
    public static Gateway demoLogin() throws InterruptedException {
        // A plain Activity only serves as the context that starts the login.
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        LoginUtils.performDemoLoginOperation(start, null);
        // The login completes on background work; a non-null current gateway marks it done.
        waitFor(() -> ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway() != null);
        // Removes the activities the login started, so that later checks of started activities do
        // not see them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
        // Set by hand because the screen that would read the bus type is never opened.
        gateway.setBusType(BusType.BUS_TYPE_EMS2);
        return gateway;
    }

    /**
     * A writeable free-temperature program "A" (raster 15, 6 points a day, 42 a week) from
     * triples of day, minute of the day and temperature.
     */
    public static EMSSwitchProgram freeProgram(Object... dayTimeTemperature) {
        EMSSwitchProgram program = new EMSSwitchProgram("A");
        // Switch times use a 15-minute raster, with at most 6 points a day and 42 a week.
        program.setSwitchPointTimeRaster(15);
        program.setMaxNrOfSwitchPointsPerDay(6);
        program.setMaxNrOfSwitchPointsPerWeek(42);
        program.setWriteable(true);
        List<SwitchPoint> points = new ArrayList<>();
        // The arguments are read three at a time, so (a weekday, 360, 21) is one point at 6:00
        // with 21 degrees. An incomplete last triple throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < dayTimeTemperature.length; i += 3) {
            SwitchPoint point = new SwitchPoint();
            point.setDay((WeekDay) dayTimeTemperature[i]);
            // The minute must be an Integer or the cast fails; the temperature may be any Number
            // and is turned into a float.
            point.setTime((Integer) dayTimeTemperature[i + 1]);
            point.setSetpoint(new SetpointValue(((Number) dayTimeTemperature[i + 2]).floatValue()));
            points.add(point);
        }
        // The whole list is handed over in one call.
        program.saveSwitchPoints(points);
        return program;
    }

    /** Sends one touch event of the given action at view coordinates x, y. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled only after dispatch, returning the event to the shared pool.
        event.recycle();
    }

    /**
     * Touches the middle of the dial's ring at the given minute of the day (the whole day is one
     * turn, turned back by the dial's offset, so now is under the arrow); a minute of -1 touches
     * the centre.
     */
    public static void touchRing(DialSlider dial, int action, float minute) {
        // Same mapping as valueToAngle over 0 to 1440. Minute 360 with offset 90 gives 90 - 90 =
        // 0, a point right of the centre.
        double angle = Math.toRadians(minute * 360f / 1440f - dial.getAngleOffset());
        // The middle radius lands between the inner and outer ring edges. Radius 0 for a negative
        // minute puts the touch on the centre whatever the angle.
        float radius = minute < 0 ? 0 : (dial.innerRadius + dial.outerRadius) / 2;
        touch(dial, action, (float) (dial.center.x + radius * Math.cos(angle)),
                (float) (dial.center.y + radius * Math.sin(angle)));
    }

    /** Presses the ring at the first minute, moves through the others and lets go at the last. */
    public static void dragRing(DialSlider dial, float... minutes) {
        // The first minute gets both a down and a move, and the last both a move and an up:
        // dragRing(d, 360, 420) sends down 360, move 360, move 420, up 420.
        touchRing(dial, MotionEvent.ACTION_DOWN, minutes[0]);
        for (float minute : minutes) {
            touchRing(dial, MotionEvent.ACTION_MOVE, minute);
        }
        touchRing(dial, MotionEvent.ACTION_UP, minutes[minutes.length - 1]);
    }

    /** A short tap on the ring at the minute (-1: the centre). */
    public static void tapRing(DialSlider dial, float minute) {
        // No move comes between down and up.
        touchRing(dial, MotionEvent.ACTION_DOWN, minute);
        touchRing(dial, MotionEvent.ACTION_UP, minute);
    }

    /** First view of the given type under root, depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Unlike findText-style lookups that skip hidden views, this search ignores visibility and
        // returns the first match depth first.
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

    /**
     * Fails unless a user sees the view: it and its parents visible, laid out with a size and at
     * least partly inside its window.
     */
    public static <V extends View> V onScreen(V view) {
        // The host draws no frames: draw them as a device does, so that the layout is done and a
        // pager that holds the view ends its scroll to the page.
        View root = view.getRootView();
        // The bitmap is at least 1 by 1 because createBitmap rejects a zero width or height, which
        // the root has before its first layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        // Draws at least 2 frames, then keeps going while a parent pager is still scrolling,
        // stopping after 60 frames, about one second.
        for (int frame = 0; frame < 60 && (frame < 2 || pagerScrolling(view)); frame++) {
            // Each frame advances the main looper by 16 ms before drawing.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
        Rect visible = new Rect();
        // isShown requires the view and all its ancestors to be visible and attached to a window.
        assertTrue(view + " is not shown", view.isShown());
        // getGlobalVisibleRect returns false, or leaves the rect empty, when the view lies wholly
        // outside the window or is clipped away.
        assertTrue(view + " has no size on screen", view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(visible) && !visible.isEmpty());
        return view;
    }

    private static boolean pagerScrolling(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ViewPager) {
                ViewPager pager = (ViewPager) parent;
                // A pager is at rest when scrollX equals the current item times (width + page
                // margin): item 2 with width 1080 and margin 0 rests at 2160. Any pager among the
                // ancestors that is off that position counts as scrolling.
                if (pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view as a user does: it must be on screen. */
    public static void tap(View view) {
        // performClick runs the click listener directly once the view is confirmed on screen.
        onScreen(view).performClick();
        // The looper is idled so work posted by the click runs before the test goes on.
        ShadowLooper.idleMainLooper();
    }
}
