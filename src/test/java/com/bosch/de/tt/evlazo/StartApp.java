/*
 * Boots the app from its splash screen under Robolectric, follows every activity the app starts
 * until it stays quiet, then prints the visible texts of the last screen and saves a PNG of it.
 * main runs the class through JUnitCore, so it can be started as a plain program and still get the
 * Robolectric runner. start drives the activities, texts walks the final view tree and screenshot
 * draws it. The loop alternates real sleeping with idling the main looper, because answers can
 * arrive from other threads and then post work to the main thread.
 */
package com.bosch.de.tt.evlazo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.mvc.splashscreen.SplashScreenController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way its host does: the Application from the manifest, then the launcher
 * activity; follows each activity it starts, prints the screen it ends on and writes a screenshot
 * to target/screen.png. Run with {@code mvn -q test-compile exec:exec}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // JUnitCore honours @RunWith, so the Robolectric environment is set up exactly as in a
        // normal test run.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status is 0 only when every test passed, so a calling shell or build can tell
        // the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so it has a window
        // and views before the loop begins.
        Activity activity = Robolectric.buildActivity(SplashScreenController.class).setup().get();
        // Background work (AsyncTasks, the gateway's answers) runs on its own threads: give it
        // real time, then let the main looper's clock run on, until no new activity starts.
        for (int idle = 0; idle < 15; ) {
            // idle counts quiet rounds in a row and is reset whenever an activity starts, so the
            // loop ends only after 15 consecutive rounds (about 15 × 200 ms real time plus 15 s of
            // looper time) without a new activity.
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // handled once; null means nothing new was started this round.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                idle++;
                continue;
            }
            idle = 0;
            // The intent's explicit component names the class to build, and asSubclass throws
            // ClassCastException if that class is not an Activity; building with the intent hands
            // the new activity its extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        // One more idle lets work posted by the last screen finish before its views are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts(root, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        System.out.println("Screenshot: " + screenshot(root, "target/screen.png").getAbsolutePath());
    }

    /** Draws the view into a PNG file (under {@code @GraphicsMode(NATIVE)}). */
    public static File screenshot(View root, String path) throws java.io.IOException {
        // A view that was never laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Depth-first in child order into the same list it returns; a view that is not VISIBLE is
     * skipped along with its whole subtree, so texts under a GONE or INVISIBLE parent never
     * appear.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                found.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    texts(group.getChildAt(i), found);
                }
            }
        }
        return found;
    }
}
