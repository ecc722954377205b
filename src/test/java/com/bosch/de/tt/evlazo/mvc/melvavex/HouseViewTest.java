/*
 * Drives Home's action-bar alternative button into the house view and back for three homes: a demo
 * heat pump, a demo boiler loaded from HomeDialTestHelper.BOILER_DUMP, and the home from
 * standInHome(). The shared switchToHouseViewAndBack polls until the outdoor temperature and both
 * floor pagers are filled. It then checks each floor's first page for its title, temperature and
 * heat source icon, and reads the home screen type from local storage after each switch. tearDown
 * closes every screen so the next test starts from a fresh login.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.MelvaVexFloorController;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.melvavex.type.HomeScreenType;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The house view is reached from Home's house icon and left the same way; its floors show the gateway's values. */
@RunWith(RobolectricTestRunner.class)
public class HouseViewTest {

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void switchToHouseViewAndBack() throws Exception {
        // true: this login's data is expected to carry emStatus, so both floors must show the
        // inactive icon.
        switchToHouseViewAndBack(HomeExtrasScreens.demoLogin(null, HomeController.class), true);
    }

    /** A boiler has no heat-pump energy manager: its floors show no heat source status icon. */
    @Test
    public void boilerHouseViewWithoutHeatSourceStatus() throws Exception {
        switchToHouseViewAndBack(HomeExtrasScreens.demoLogin(HomeDialTestHelper.BOILER_DUMP, HomeController.class), false);
    }

    /** The gateway stand-in answers the house view's reads on other threads. */
    @Test
    public void switchToHouseViewAndBackOnGatewayStandIn() throws Exception {
        switchToHouseViewAndBack(HomeDialTestHelper.standInHome(), true);
    }

    /**
     * heatPump chooses which branch checks the heat source icon: true expects the inactive
     * drawable on both floors, false expects no drawable at all. The house is left by the same
     * button that opened it, and that must store HOME_SCREEN_NORMAL again.
     */
    private static void switchToHouseViewAndBack(HomeController home, boolean heatPump) throws Exception {
        tap(home.findViewById(R.id.fragment_action_bar_alternative_button));
        MelvaVexController house = HomeDialTestHelper.followTo(MelvaVexController.class);

        // Polls rather than asserts because the values arrive from the gateway asynchronously; 3.5
        // is the outdoor value in every dataset these tests use.
        HomeExtrasScreens.waitFor("outdoor temperature", () -> house.outdoorTemperatureView.outDoorTemperatureText.getText().toString().contains("3.5"));
        // Both pagers must hold a page before page() reads index 0, which would otherwise throw.
        HomeExtrasScreens.waitFor("floor pages", () -> !house.floorTopController.pagerAdapter.pages.isEmpty()
                && !house.floorBottomController.pagerAdapter.pages.isEmpty());
        // The top floor holds the heating circuit and the bottom floor the hot water circuit, told
        // apart below by 20.8 and 51.5.
        MelvaVexFloorPage heating = page(house.floorTopController);
        MelvaVexFloorPage hotWater = page(house.floorBottomController);
        // Heating must show 20.8 and hot water 51.5 before any per-floor check runs.
        HomeExtrasScreens.waitFor("floor temperatures", () -> "20.8".equals(text(heating, R.id.temperature_value))
                && "51.5".equals(text(hotWater, R.id.temperature_value)));
        for (MelvaVexFloorPage floor : new MelvaVexFloorPage[] {heating, hotWater}) {
            // Each floor's title must be the circuit's name with abbreviation, and its temperature
            // view must be visible.
            assertEquals(floor.circuit.getNameWithAbbreviation(house), onScreen(floor.titleText).getText().toString());
            onScreen(floor.rootView.findViewById(R.id.temperature_value));
        }
        if (heatPump) {
            // emStatus "inactive": both floors show the heat source's inactive icon.
            HomeExtrasScreens.waitFor("heat source status", () -> heating.emmaStatusIcon.getVisibility() == View.VISIBLE);
            // shadowOf reveals which drawable resource the icon was created from, so the check
            // compares resource ids rather than images.
            assertEquals(R.drawable.ic_emma_inactive, shadowOf(heating.emmaStatusIcon.getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.ic_emma_inactive, shadowOf(hotWater.emmaStatusIcon.getDrawable()).getCreatedFromResId());
        } else {
            // No emStatus in a boiler's data: past the first status refresh (500 ms after the
            // start), no heat source status is drawn.
            long start = System.currentTimeMillis();
            // Waiting 2000 ms leaves a margin past the 500 ms refresh, so an icon drawn late would
            // still be caught by the null checks.
            HomeExtrasScreens.waitFor("first status refresh", () -> System.currentTimeMillis() > start + 2000);
            assertNull(heating.emmaStatusIcon.getDrawable());
            assertNull(hotWater.emmaStatusIcon.getDrawable());
        }
        // Entering the house view must have stored HOME_SCREEN_ALTERNATIVE.
        assertEquals(HomeScreenType.HOME_SCREEN_ALTERNATIVE, ServiceFactory.getInstance().getLocalStorageService().getHomeScreenType());

        tap(house.findViewById(R.id.fragment_action_bar_alternative_button));
        HomeDialTestHelper.followTo(HomeController.class);
        assertEquals(HomeScreenType.HOME_SCREEN_NORMAL, ServiceFactory.getInstance().getLocalStorageService().getHomeScreenType());
    }

    /**
     * Returns the first page of the floor's pager; callers wait for a non-empty list first.
     */
    private static MelvaVexFloorPage page(MelvaVexFloorController floor) {
        return (MelvaVexFloorPage) floor.pagerAdapter.pages.get(0);
    }

    /**
     * Yields an empty string while the page has no root view, so a wait polls again instead of
     * failing on null.
     */
    private static String text(MelvaVexFloorPage page, int id) {
        return page.rootView == null ? "" : ((TextView) page.rootView.findViewById(id)).getText().toString();
    }
}
