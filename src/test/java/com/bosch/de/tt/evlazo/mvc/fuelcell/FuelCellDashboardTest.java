/*
 * Opens the fuel cell screen from Home's More list on gateway data loaded from the JSON file, then
 * checks the values on its dashboard, details page and self-consumption chart. The first test also
 * runs Reset, checks the offset stored on the current gateway, writes a larger generated-power
 * counter and reopens the screen to see only the growth. The second writes grid values that push
 * the self-consumption ratio out of range. HomeDialTestHelper supplies the gateway data,
 * navigation and dialog handling, and tearDown closes what it opened.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.followTo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fuel cell's dashboard, details and charts, reached from Home › More, on the stand-in's fuel cell. */
@RunWith(RobolectricTestRunner.class)
public class FuelCellDashboardTest {

    /**
     * Totals such as 8215 kWh generated and 2470 kWh fed to the grid come from this file.
     */
    private static final String FUEL_CELL_FILE = "stubs/gateway/fuelcell.json";

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    /**
     * The gateway's totals show on dashboard, details and charts; Reset stores them as the offset,
     * so the counters show zero until the gateway's values grow.
     */
    @Test
    public void countersShowTheGatewaysValuesAndStartAgainAfterReset() {
        HomeController home = HomeDialTestHelper.standInHome(FUEL_CELL_FILE);
        FuelCellView view = openFuelCell(home);
        // The data arrives asynchronously, so the first label is polled; the asserts that follow
        // read their values at once because the same answer filled them.
        waitFor("dashboard", () -> "8215 kWh".equals(text(view.dashboardFragment.cumulatedPowerLabel)));
        assertEquals("3120 kg", text(onScreen(view.dashboardFragment.cumulatedCo2Label)));
        assertEquals(home.getString(R.string.fuel_cell_operation_status_ok), text(onScreen(view.dashboardFragment.operationStatusLabel)));
        // 0.7 kW generated, 0.1 kW fed into and 0.3 kW taken from the grid.
        assertEquals(85f, view.dashboardFragment.selfConsumptionGauge.measure.value, 0f);
        // 0.7 / (0.7 + 0.3) gives 70 %; the gauge above expects 85 for (0.7 − 0.1) / 0.7 ≈ 85.7 %,
        // so the fraction is dropped rather than rounded.
        assertEquals(70f, view.dashboardFragment.selfSufficiencyGauge.measure.value, 0f);

        // The right arrow moves from the dashboard to the details page.
        tap(view.rightArrow);
        assertEquals("8215 kWh", text(onScreen(view.detailsFragment.generatedElectricityValue)));
        assertEquals("6890 kWh", text(view.detailsFragment.generatedHeatValue));
        assertEquals("21480 kWh", text(view.detailsFragment.fuelConsumptionValue));
        assertEquals("4120 kWh", text(view.detailsFragment.energyFromGridValue));
        assertEquals("2470 kWh", text(view.detailsFragment.energyToGridValue));
        assertEquals("142", text(view.detailsFragment.startupsValue));
        assertEquals("11730 h", text(view.detailsFragment.operationHoursValue));
        // (8215 - 2470) / 8215 of the produced power used in the house, 5745 / (5745 + 4120) of it from the fuel cell.
        assertEquals("69 %", text(view.detailsFragment.selfConsumptionValue));
        // Worked: 5745 / 8215 ≈ 69.9 % shows as 69 %, and 5745 / 9865 ≈ 58.2 % shows as 58 %,
        // again with the fraction dropped.
        assertEquals("58 %", text(view.detailsFragment.selfSufficiencyValue));
        // The chart's first entry holds the same 69.
        assertEquals(69f, view.selfConsumptionFragment.mChart.getData().getDataSet().getEntryForIndex(0).getY(), 0f);

        // Taken before the reset, so the date stored in the offset must not be earlier.
        long before = System.currentTimeMillis();
        tap(view.detailsFragment.resetButton);
        // Reset asks for confirmation first; the OK button confirms it.
        HomeDialTestHelper.click(dialogShown(), home.getString(R.string.layout_ok));
        // After the reset the offset equals the totals, so every counter shows total minus offset,
        // which is 0.
        waitFor("counters reset", () -> "0 kWh".equals(text(view.detailsFragment.generatedElectricityValue)));
        assertEquals("0 kWh", text(view.detailsFragment.energyToGridValue));
        assertEquals("0 kg", text(view.dashboardFragment.cumulatedCo2Label));
        FuelCellOffset stored = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getFuelCellOffset();
        assertEquals(8215f, stored.getCumulatedPower(), 0f);
        assertEquals(2470f, stored.getEnergyToGrid(), 0f);
        assertTrue(stored.getCurrentDate() >= before);

        // 8240 − 8215 = 25 kWh is expected once the screen is reopened; mainBtn0 leaves to Home so
        // the fuel cell controller starts again with a new view.
        HomeDialTestHelper.putToGateway("/heatSources/cumulatedGeneratedElPower", "{\"value\":8240}");
        tap(((EvlaZoController) view.context).findViewById(R.id.mainBtn0));
        FuelCellView again = openFuelCell(followTo(HomeController.class));
        waitFor("grown counter", () -> "25 kWh".equals(text(again.dashboardFragment.cumulatedPowerLabel)));
    }

    /** More fed into the grid than generated: the self-consumption ratio is out of range and shown as invalid. */
    @Test
    public void ratioOutsideZeroToHundredIsShownAsInvalid() {
        HomeController home = HomeDialTestHelper.standInHome(FUEL_CELL_FILE);
        // 9000 kWh fed against 8215 kWh generated gives (8215 − 9000) / 8215 < 0, and a live feed
        // of 1.5 kW above 0.7 kW generated is negative too; self-sufficiency still uses 0.7 / (0.7
        // + 0.3) and stays 70.
        HomeDialTestHelper.putToGateway("/system/actualGridPowerFeed", "{\"value\":1.5}");
        HomeDialTestHelper.putToGateway("/system/cumulatedGridEnergyFeed", "{\"value\":9000}");
        FuelCellView view = openFuelCell(home);
        waitFor("dashboard", () -> view.dashboardFragment.selfConsumptionGauge.measure != null);
        // -1 is the gauge's value for an out-of-range ratio, with the invalid-value text as its
        // default text.
        assertEquals(-1f, onScreen(view.dashboardFragment.selfConsumptionGauge).measure.value, 0f);
        assertEquals(home.getString(R.string.fuel_cell_invalid_value), view.dashboardFragment.selfConsumptionGauge.gaugeDefaultText);
        assertEquals(70f, view.dashboardFragment.selfSufficiencyGauge.measure.value, 0f);

        // Two taps reach the self-consumption chart page, whose error layout must be on screen.
        tap(view.rightArrow);
        tap(view.rightArrow);
        onScreen(view.selfConsumptionFragment.errorLayout);
    }

    /**
     * mainBtn4 opens the More list; the fuel cell item starts FuelCellController, and the helper
     * waits until both fragments exist, since they are created after the data arrives.
     */
    private static FuelCellView openFuelCell(HomeController home) {
        tap(home.findViewById(R.id.mainBtn4));
        HomeDialTestHelper.chooseListItem(home, home.getString(R.string.fuelcell));
        FuelCellController controller = followTo(FuelCellController.class);
        FuelCellView view = (FuelCellView) controller.evlaZoView;
        waitFor("fuel cell data", () -> view.dashboardFragment != null && view.detailsFragment != null);
        return view;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
