package com.bosch.de.tt.evlazo.mvc.home;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ListDialogFragment;

import app.ui.togglegroup.ToggleButton;

import com.bosch.de.tt.evlazo.SharedUiTestSupport;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.login.LoginModel;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.MessageListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.super_rabbit.wheel_picker.WheelPicker;

import ui.dial.SliderSegment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the system-initialisation and home-dial tests (T9a). */
public final class HomeDialTestHelper {

    /** The boiler demo dump; null picks the default heat pump dump. */
    public static final String BOILER_DUMP = "demo_boiler_ems2.dump";
    public static final String GATEWAY_FILE_PROPERTY = "comlib.gateway.file";
    public static final String STAND_IN_FILE = "stubs/gateway/heatpump.json";

    private static final long TIMEOUT_MS = 20000;
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private HomeDialTestHelper() {
    }

    /** Gives background threads real time and runs the main looper until the state holds. */
    public static void waitFor(String what, BooleanSupplier state) {
        waitFor(what, TIMEOUT_MS, state);
    }

    public static void waitFor(String what, long timeoutMs, BooleanSupplier state) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!state.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Follows the activities the app starts until one of the given class is shown. */
    public static <T extends Activity> T followTo(Class<T> target) {
        Activity[] shown = new Activity[1];
        waitFor("activity " + target.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    ActivityController<? extends Activity> started = Robolectric.buildActivity(type, next).setup();
                    STARTED.add(started);
                    shown[0] = started.get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            return target.isInstance(shown[0]);
        });
        return target.cast(shown[0]);
    }

    /** The demo choice (dump null: the default heat pump dump), through system setup to Home. */
    public static HomeController demoHome(String dump) {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        LoginUtils.performDemoLoginOperation(start, dump);
        return followTo(HomeController.class);
    }

    /**
     * The real connect, as the login screen makes it: its model checks the stand-in's gateway
     * (from the given file) and reads the firmware, then the message repository is set up for the
     * gateway and the system screen opens; that screen is returned.
     */
    public static SystemController connectToStandIn(String gatewayFile) {
        System.setProperty(GATEWAY_FILE_PROPERTY, gatewayFile);
        ServiceFactory.init(RuntimeEnvironment.getApplication(), false);
        Gateway gateway = new Gateway("101425638", null, null, null, "AbCd-EfGh-IjKl-MnOp", "Stand-in",
                "heating2026", true, false);
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> checked = new AtomicReference<>();
        new LoginModel().createConnection(login, gateway, false,
                (error, nothing) -> checked.set(error == null ? "ok" : error));
        waitFor("credentials checked", () -> checked.get() != null);
        assertEquals("ok", checked.get());
        LoginUtils.initializeMessageRepository(login.getApplicationContext(), gateway, false);
        LoginUtils.createIntent(login, new Intent(login, SystemController.class));
        return followTo(SystemController.class);
    }

    /**
     * The real connect to a fresh copy of the stand-in's heat pump (so no earlier test's writes
     * show), past the one-time push popup, to Home.
     */
    public static HomeController standInHome() {
        return standInHome(standInCopy("04.08.02"));
    }

    /** The real connect to the stand-in's gateway from the given file, past the push popup, to Home. */
    public static HomeController standInHome(String gatewayFile) {
        SystemController system = connectToStandIn(gatewayFile);
        click(dialogShown(), system.getString(com.bosch.de.tt.evlazo.R.string.ok));
        return followTo(HomeController.class);
    }

    /** A fresh copy of the stand-in's heat pump file whose gateway reports the given firmware. */
    public static String standInCopy(String firmware) {
        return standInCopy(STAND_IN_FILE, "\\\"value\\\":\\\"04.08.02\\\"", "\\\"value\\\":\\\"" + firmware + "\\\"");
    }

    /** A fresh copy of a stand-in file with text replacements (from, to, ...); each from must be in it. */
    public static String standInCopy(String gatewayFile, String... fromTo) {
        try {
            String data = new String(Files.readAllBytes(new File(gatewayFile).toPath()), StandardCharsets.UTF_8);
            for (int i = 0; i < fromTo.length; i += 2) {
                assertTrue(fromTo[i], data.contains(fromTo[i]));
                data = data.replace(fromTo[i], fromTo[i + 1]);
            }
            File copy = File.createTempFile("gateway", ".json");
            copy.deleteOnExit();
            Files.write(copy.toPath(), data.getBytes(StandardCharsets.UTF_8));
            return copy.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A copy of a stand-in file with the answer for one path changed; a null answer removes the path. */
    public static String standInCopy(String gatewayFile, String path, UnaryOperator<String> answer) {
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(gatewayFile).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String changed = answer.apply(data.get(path).getAsString());
            if (changed == null) {
                data.remove(path);
            } else {
                data.addProperty(path, changed);
            }
            File copy = File.createTempFile("gateway", ".json");
            copy.deleteOnExit();
            Files.write(copy.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            return copy.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Recreates a started activity, as a rotation does, and returns the new one. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> started : STARTED) {
            if (started.get() == activity) {
                return started.recreate().get();
            }
        }
        throw new AssertionError(activity + " was not started here");
    }

    /**
     * Ends what a test started: the screens are closed (their refresh timers stop), the refresher
     * stops, and after a stand-in test what it stored is removed and the stand-in points back at
     * its default file.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> started : STARTED) {
            started.pause().stop().destroy();
        }
        STARTED.clear();
        if (ServiceFactory.getInstance() != null) {
            ServiceFactory.getInstance().getRefresherService().stopRefreshing();
            if (System.getProperty(GATEWAY_FILE_PROPERTY) != null) {
                ServiceFactory.getInstance().getAdministrationService().clearPersistenceStore();
            }
        }
        System.clearProperty(GATEWAY_FILE_PROPERTY);
        ShadowLooper.idleMainLooper();
    }

    /** The home page of the circuit at index, shown (as after a swipe) and loaded. */
    public static HomePageController showPage(HomeController home, int index) {
        home.viewPager.setCurrentItem(index);
        HomePageController page = home.pagerController.getControllers().get(index);
        waitFor("page " + index + " loaded", () -> page.mainView != null && page.mainView.getMiddleView() != null
                && page.mainView.getMiddleView().model != null && page.mainView.dialSlider.getModel() != null
                && checkedMode(page) != null);
        return page;
    }

    /** Where the dial's segments start (minutes of the week), i.e. the switch points it draws. */
    public static List<Float> dialStarts(HomePageController page) {
        List<Float> starts = new ArrayList<>();
        for (Object segment : page.mainView.dialSlider.getModel().segments) {
            starts.add(((SliderSegment) segment).start);
        }
        return starts;
    }

    /** The text the page's wheel picker shows as selected. */
    public static String pickerText(HomePageController page) {
        WheelPicker picker = onScreen(page.mainView.getMiddleView().wheelPicker);
        return picker.getText(picker.getValue());
    }

    /** The mode button checked in the page's mode selector, or null. */
    public static ToggleButton checkedMode(HomePageController page) {
        return find(page.mainView.selector, ToggleButton.class, ToggleButton::isChecked);
    }

    /** The name of the operation mode the page's selector shows as checked. */
    public static String shownMode(HomePageController page) {
        ToggleButton checked = checkedMode(page);
        return checked == null || !checked.isShown() ? null : page.mainView.operationModes.get(checked.getId()).getName();
    }

    /** The mode button for the named operation mode. */
    public static ToggleButton modeButton(HomePageController page, String modeName) {
        for (int i = 0; i < page.mainView.operationModes.size(); i++) {
            if (page.mainView.operationModes.get(i).getName().equals(modeName)) {
                final int index = i;
                return find(page.mainView.selector, ToggleButton.class, b -> b.getId() == index);
            }
        }
        fail("No mode " + modeName);
        return null;
    }

    /** The gateway's response body for a path, read through the app's current connection. */
    public static JsonObject gatewayBody(String path) {
        return gatewayAnswer(path).getAsJsonObject("body");
    }

    /** The gateway's whole answer (code, response, body) to a GET of the path. */
    public static JsonObject gatewayAnswer(String path) {
        AtomicReference<String> answer = new AtomicReference<>();
        provider().getJSONFromURI(path, new Listener(answer));
        waitFor("GET " + path, () -> answer.get() != null);
        return JsonParser.parseString(answer.get()).getAsJsonObject();
    }

    /** A value written into the gateway behind the app (as another user or the appliance would). */
    public static void putToGateway(String path, String json) {
        AtomicReference<String> answer = new AtomicReference<>();
        provider().putJSONToURI(path, json, new Listener(answer));
        waitFor("PUT " + path, () -> answer.get() != null);
    }

    /** A resource taken off the gateway, or given to it, behind the app. */
    public static void deleteFromGateway(String path) {
        AtomicReference<String> answer = new AtomicReference<>();
        provider().deleteJSONFromURI(path, new Listener(answer));
        waitFor("DELETE " + path, () -> answer.get() != null);
    }

    public static void postToGateway(String path, String json) {
        AtomicReference<String> answer = new AtomicReference<>();
        provider().postJSONToURI(path, json, new Listener(answer));
        waitFor("POST " + path, () -> answer.get() != null);
    }

    private static ComProvider provider() {
        return ServiceFactory.getInstance().comProviderRequestService.adapter.comProvider;
    }

    /** Waits for a dialog of the app to show and returns it. */
    public static Dialog dialogShown() {
        waitFor("a dialog", () -> shownDialog() != null);
        return shownDialog();
    }

    /** The dialog showing now, or null. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Clicks the button (or the clickable row) of the dialog that shows the given text. */
    public static void click(Dialog dialog, String buttonText) {
        View view = find(dialog.getWindow().getDecorView(), TextView.class,
                t -> buttonText.equals(t.getText().toString()));
        if (view == null) {
            fail("No button " + buttonText);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Taps the row showing the text in the activity's list dialog (main bar MORE, chart options...). */
    public static void chooseListItem(FragmentActivity activity, String text) {
        waitFor("list dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("ActionListDialog") != null);
        ListView list = ((ListDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ActionListDialog")).listView;
        waitFor("row " + text, () -> find(list, TextView.class, t -> text.equals(t.getText().toString())) != null);
        View row = find(list, TextView.class, t -> text.equals(t.getText().toString()));
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(SharedUiTestSupport.onScreen(row));
        list.performItemClick(row, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Whether the dialog shows the text. */
    public static boolean shows(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), TextView.class,
                t -> text.equals(t.getText().toString())) != null;
    }

    /** The first visible view of the type under root that matches. */
    public static <V extends View> V find(View root, Class<V> type, Predicate<V> match) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final class Listener implements MessageListener {
        private final AtomicReference<String> answer;

        Listener(AtomicReference<String> answer) {
            this.answer = answer;
        }

        @Override
        public void onSuccess(String message) {
            answer.set(message);
        }

        @Override
        public void onError(String message) {
            answer.set(message);
        }
    }
}
