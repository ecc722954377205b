/*
 * UI tests for the heating circuit's temperature levels in Settings, run under Robolectric. Every
 * test starts with openHc1Levels, which waits until the level fragment and its ThermometerView are
 * loaded on the eco page. Tests then read the thermometer's temperatureLevels list at currentIndex
 * through shownLevel, or drag its thumb through raiseOneStep. Results are checked against the
 * gateway's JSON body, the failure dialog, back navigation, a recreated activity and a cloned
 * SetpointLevel. closeAll runs after every test.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.SharedUiTestSupport;
import com.bosch.de.tt.evlazo.domain.model.LevelValueProgram;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.tt.boschcontrols.view.ThermometerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings › Temperature levels › a circuit shows a thermometer page per level with the
 * gateway's values; a raised level is written to its path.
 */
@RunWith(RobolectricTestRunner.class)
public class TemperatureLevelTest {

    /**
     * Gateway resource of HC1's eco level; its body's "value" is where a raised eco level lands,
     * and deleting it makes the next write fail.
     */
    private static final String ECO = "/heatingCircuits/hc1/temperatureLevels/eco";

    @After
    public void tearDown() {
        // Called after every test via @After, so each test opens its own home and settings
        // screens.
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void raisedLevelReachesTheGatewayAndShows() {
        TemperatureLevelController levels = openHc1Levels(HomeDialTestHelper.standInHome());
        // The eco page is the one openHc1Levels leaves shown, so this reads eco's starting value.
        assertEquals(17f, shownLevel(levels), 0f);

        raiseOneStep(levels.levelView.thermometerView);

        // Polls the gateway body until the write arrives: one step from 17 gives 17.5, so a step
        // here is 0.5.
        waitFor("eco written", () -> gatewayBody(ECO).get("value").getAsFloat() == 17.5f);
        // The screen is checked separately from the gateway because it can update after the write
        // completes.
        waitFor("new value shown", () -> shownLevel(levels) == 17.5f);
    }

    @Test
    public void levelRangeStopsAtTheNeighbouringLevels() {
        // Demo home (no gateway), whose level values give the 17 and 21 limits below.
        TemperatureLevelController levels = openHc1Levels(HomeDialTestHelper.demoHome(null));
        ThermometerView thermometer = levels.levelView.thermometerView;

        // Eco (17) may rise to one step below comfort 2 (21); comfort 2 may fall to one above eco.
        assertEquals(20.5f, thermometer.temperatureLevels.get(thermometer.temperatureLevels.size() - 1).temperature, 0f);
        // The right arrow pages from eco to the next level, comfort 2; the wait covers the page
        // change.
        tap(levels.getView().findViewById(R.id.fragment_picker_holder_right_arrow));
        waitFor("comfort 2 page", () -> shownLevel(levels) == 21f);
        // Comfort 2's lowest entry is eco plus one step: 17 + 0.5 = 17.5.
        assertEquals(17.5f, thermometer.temperatureLevels.get(0).temperature, 0f);
    }

    @Test
    public void refusedWriteSaysTheValueCannotBeSet() {
        TemperatureLevelController levels = openHc1Levels(HomeDialTestHelper.standInHome());
        // The gateway no longer has the level (as after a change of the system): it refuses the write.
        HomeDialTestHelper.deleteFromGateway(ECO);

        // The write goes to a path the gateway no longer has, so it is refused.
        raiseOneStep(levels.levelView.thermometerView);

        // Polls because the refusal comes back asynchronously; the dialog is looked up by its tag.
        waitFor("error dialog", () -> HomeExtrasScreens.dialog(levels.getActivity(), "set_failed_dialog") != null);
        // Passes only if the dialog's own window shows the cannot-set-value text.
        onScreen(findText(HomeExtrasScreens.dialog(levels.getActivity(), "set_failed_dialog").getDialog()
                .getWindow().getDecorView(), levels.getString(R.string.global_cannot_set_value)));
    }

    /** Back from a circuit's levels comes to the settings list, and back once more leaves Settings. */
    @Test
    public void backLeavesTheLevelsAndThenSettings() {
        // The fragment's host activity is the Settings screen itself, so it can be cast and driven
        // directly.
        SettingsController settings = (SettingsController) openHc1Levels(HomeDialTestHelper.demoHome(null)).getActivity();
        // Presses back at most three times, stopping once the list is shown; the bound keeps a
        // stuck back stack from looping, and onScreen below then fails instead.
        for (int press = 0; press < 3 && !settings.settingsListView.isShown(); press++) {
            settings.onBackPressed();
            // Runs the pending fragment transaction before isShown is checked again.
            ShadowLooper.idleMainLooper();
        }
        onScreen(settings.settingsListView);
        // With only the list left, one more back finishes the activity.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    /** Rotated, the screen comes back with the same circuit's levels. */
    @Test
    public void levelsStayAfterRotation() {
        TemperatureLevelController levels = openHc1Levels(HomeDialTestHelper.demoHome(null));
        // The recreated activity has a new fragment instance, found again by the same tag
        // openHc1Levels waits for.
        SettingsController rotated = (SettingsController) HomeDialTestHelper.recreate(levels.getActivity());
        TemperatureLevelController again = (TemperatureLevelController) rotated.getSupportFragmentManager()
                .findFragmentByTag("temperature_level_details");
        // The new fragment reloads its levels, so the test waits for them before reading.
        waitFor("thermometer", () -> again.levelView.thermometerView.temperatureLevels != null);
        onScreen(findText(again.getView(), "Eco"));
        assertEquals(17f, shownLevel(again), 0f);
    }

    /** A level's copy, as the screens edit copies, equals the level and keeps its shown name. */
    @Test
    public void copiedLevelEqualsItsLevel() {
        TemperatureLevelController levels = openHc1Levels(HomeDialTestHelper.demoHome(null));
        // Index 0 is eco, the first level page shown.
        SetpointLevel eco = ((LevelValueProgram) levels.program).getSetpointLevels().get(0);
        // clone returns Object, hence the cast; equality and the translated name are then compared
        // across the copy.
        SetpointLevel copy = (SetpointLevel) eco.clone();
        assertEquals(eco, copy);
        assertEquals(eco.getTypedLevelConfig().getTranslatedName(levels.getContext()),
                copy.getTypedLevelConfig().getTranslatedName(levels.getContext()));
    }

    /** Settings › Temperature levels › HC1, loaded: its first page (eco) is shown. */
    private static TemperatureLevelController openHc1Levels(HomeController home) {
        SettingsController settings = SettingsScreens.openEntry(home, R.string.settingsTemperatureLevels);
        SettingsScreens.pick(settings.temperatureLevelController.listView, "Heating circuit (HC1)");
        // The details fragment is added after the circuit is picked, so the test waits for its
        // tag.
        waitFor("levels", () -> settings.getSupportFragmentManager().findFragmentByTag("temperature_level_details") != null);
        TemperatureLevelController levels = (TemperatureLevelController) settings.getSupportFragmentManager()
                .findFragmentByTag("temperature_level_details");
        // levelView is null until the fragment's view exists, so it is checked before its
        // thermometer is read.
        waitFor("thermometer", () -> levels.levelView != null && levels.levelView.thermometerView.temperatureLevels != null);
        onScreen(levels.levelView.thermometerView);
        onScreen(findText(levels.getView(), "Eco"));
        return levels;
    }

    private static float shownLevel(TemperatureLevelController levels) {
        ThermometerView thermometer = levels.levelView.thermometerView;
        // currentIndex selects the page's entry in temperatureLevels; raising one step moves it by
        // one.
        return thermometer.temperatureLevels.get(thermometer.currentIndex).temperature;
    }

    /** Drags the thermometer's thumb, where the screen draws it, one level up. */
    private static void raiseOneStep(ThermometerView thermometer) {
        // Draws once into an offscreen bitmap of the view's size before viewCenterX and indexToY
        // are read for the touches.
        thermometer.draw(new Canvas(Bitmap.createBitmap(thermometer.getWidth(), thermometer.getHeight(),
                Bitmap.Config.ARGB_8888)));
        float x = thermometer.viewCenterX;
        int from = thermometer.currentIndex;
        // Down on the current level's y position, then move and up on the next index's y; the
        // earlier test shows index plus one is one step higher (17 to 17.5).
        SharedUiTestSupport.touch(thermometer, MotionEvent.ACTION_DOWN, x, thermometer.indexToY(from));
        SharedUiTestSupport.touch(thermometer, MotionEvent.ACTION_MOVE, x, thermometer.indexToY(from + 1));
        SharedUiTestSupport.touch(thermometer, MotionEvent.ACTION_UP, x, thermometer.indexToY(from + 1));
        // Lets the main looper handle what the release posted before the test checks the result.
        ShadowLooper.idleMainLooper();
    }
}
