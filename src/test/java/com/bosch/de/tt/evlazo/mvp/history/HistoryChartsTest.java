package com.bosch.de.tt.evlazo.mvp.history;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.find;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.followTo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.putToGateway;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shownDialog;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shows;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.tbso.SmartGridTest;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The history charts of the gateway's day, week and month, reached from Home's main bar. */
@RunWith(RobolectricTestRunner.class)
public class HistoryChartsTest {

    /**
     * Label of the first heating circuit's line data set; it is the key into the values maps and
     * the set whose point count shows which range is loaded.
     */
    private static final String HC1 = "Heating circuit-actual (HC1)";

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    /**
     * Heat pump demo, gateway date 2026-01-14 10:30: the day charts hold the hours up to 10 of the
     * dump's recordings, week and month their slots; the legend hides from the chart menu, Custom
     * has no data, and a ticked "don't show again" keeps the info dialog away.
     */
    @Test
    public void dayWeekMonthChartsHoldTheDumpsRecordings() {
        HomeController home = HomeDialTestHelper.demoHome(null);
        HistoryViewController history = openHistory(home);
        // The predicate accepts any CheckBox, so the first one in the info dialog is ticked before
        // closing; that tick is what keeps the dialog away on the later visit.
        tap(find(dialogShown().getWindow().getDecorView(), CheckBox.class, box -> true));
        HomeDialTestHelper.click(shownDialog(), history.getString(R.string.close));

        // Requiring four sets in row 1 also proves that row 0 exists, because values checks the
        // child count before reading a chart.
        waitFor("day charts", () -> values(history, 1).size() == 4);
        Map<String, List<Float>> temperatures = values(history, 0);
        assertEquals(Arrays.asList(HC1, "Hot water-(DHW1)", "Outdoor temperature"), new ArrayList<>(temperatures.keySet()));
        // Ten points in each set, one per recorded hour of the day shown.
        assertValues(temperatures.get(HC1), 19.7f, 19.8f, 19.8f, 19.9f, 20.1f, 20.3f, 20.5f, 20.7f, 20.9f, 21.1f);
        assertValues(temperatures.get("Outdoor temperature"), -1f, -0.9f, -0.6f, -0.1f, 0.5f, 1.3f, 2f, 2.8f, 3.5f, 4.1f);
        Map<String, List<Float>> energy = values(history, 1);
        assertEquals(Arrays.asList("Solar yield", "Heat produced", "Consumed energy", "Electric heater"), new ArrayList<>(energy.keySet()));
        assertValues(energy.get("Heat produced"), 2.6f, 2.6f, 2.7f, 2.8f, 2.9f, 3f, 3.2f, 3.4f, 3.5f, 3.6f);

        // Wednesday 10:30: two days and one 6-hour part of this week; 14 days of the month.
        tap(history.weekButton);
        waitFor("week charts", () -> values(history, 0).get(HC1).size() == 9);
        // The week values cycle with period four (19.7, 20.5, 21.3, 20.5), so the ninth point
        // starts the cycle again.
        assertValues(values(history, 0).get(HC1), 19.7f, 20.5f, 21.3f, 20.5f, 19.7f, 20.5f, 21.3f, 20.5f, 19.7f);
        tap(history.monthButton);
        waitFor("month charts", () -> values(history, 0).get(HC1).size() == 14);
        // Index 13 is the 14th and last point of the month range; the value must match within
        // 0.001.
        assertEquals(62.4f, values(history, 1).get("Heat produced").get(13), 0.001f);

        // The more-options icon of row 0 opens a list, and choosing its hide-labels entry disables
        // the legend of that same chart.
        tap(history.recyclerView.getChildAt(0).findViewById(R.id.history_list_more_options_imageview));
        HomeDialTestHelper.chooseListItem(history, history.getString(R.string.history_more_options_hide_labels));
        waitFor("legend hidden", () -> !chart(history, 0).getLegend().isEnabled());

        // The custom range has no recordings: the no-data dialog appears and the day button stays
        // on screen behind it.
        tap(history.customButton);
        waitFor("no data", () -> shownDialog() != null && shows(shownDialog(), history.getString(R.string.history_nochartdata)));
        onScreen(history.dayButton);

        // The next visit, also after a restart of the app, opens without the info dialog.
        HistoryViewController.debugMode = false;
        HomeDialTestHelper.click(shownDialog(), history.getString(R.string.ok));
        // mainBtn0 leaves the history screen; followTo returns the Home that comes to front, from
        // which history is opened again.
        tap(history.findViewById(R.id.mainBtn0));
        HistoryViewController again = openHistory(followTo(HomeController.class));
        // This time the wait is on row 0's three temperature sets.
        waitFor("day charts", () -> values(again, 0).size() == 3);
        // No dialog on the second visit shows that the ticked choice was kept.
        assertNull(shownDialog());
    }

    /**
     * Heat pump stand-in with tariff 1001, smart grid switched on in Settings: back on Home, the day
     * charts end with the price chart of the gateway day's relative prices.
     */
    @Test
    public void smartGridDayChartGetsTheRelativePrice() throws Exception {
        HomeController home = SmartGridTest.standInHome(HomeDialTestHelper.standInCopy(HomeDialTestHelper.STAND_IN_FILE,
                "\\\"value\\\":0,\\\"unitOfMeasure\\\":\\\"id\\\"", "\\\"value\\\":1001,\\\"unitOfMeasure\\\":\\\"id\\\""));
        putToGateway("/heatingCircuits/hc1/operationMode", "{\"value\":\"manual\"}");
        TBSOController tbso = SmartGridTest.acceptTerms(SmartGridTest.smartGrid(home));
        // The region row must show the tariff's region before the switch is tapped.
        waitFor("the tariff row", () -> SmartGridTest.rowValue(tbso, R.id.fragment_management_region_layout).equals("SE3"));
        tap(tbso.findViewById(R.id.fragment_management_switch_layout));
        tap(tbso.findViewById(R.id.mainBtn0));
        // Home's smart grid poll reads the switched-on state into the stored profile.
        waitFor("smart grid configured", () -> ServiceFactory.getInstance().getResourceManagerService().isTBSOConfigured());

        HistoryViewController history = openHistory(followTo(HomeController.class));
        // Three rows with data in row 2 mean the price chart has been added after the temperature
        // and energy charts.
        waitFor("price chart", () -> history.recyclerView.getChildCount() == 3 && chart(history, 2).getData() != null);
        IBarDataSet prices = chart(history, 2).getData().getBarData().getDataSetByIndex(0);
        // 24 entries, one per hour of the gateway day; the first price is 0.82 and the last 0.86.
        assertEquals(24, prices.getEntryCount());
        assertEquals(0.82f, prices.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(0.86f, prices.getEntryForIndex(23).getY(), 0.001f);
    }

    /** The boiler dump has no solar and no heat pump recordings: only the temperature chart shows. */
    @Test
    public void boilerShowsOnlyTheTemperatureChart() {
        // Passing the boiler dump to demoHome, where the first test passes null and gets the heat
        // pump demo.
        HistoryViewController history = openHistory(HomeDialTestHelper.demoHome(HomeDialTestHelper.BOILER_DUMP));
        waitFor("day charts", () -> values(history, 0).size() == 3);
        // The presenter holds a single chart entry, and its title is the temperature title.
        assertEquals(1, history.presenter.chartInformations.size());
        assertEquals(history.getString(R.string.history_chart_title_temperature), history.presenter.chartInformations.get(0).getTitle());
    }

    /** A gateway date with no recording of any record: the no-data layout and message. */
    @Test
    public void intervalWithoutRecordingsShowsNoData() {
        // Only the gateway's date value is replaced, with a date that has no recordings, so every
        // chart query comes back empty.
        HomeController home = HomeDialTestHelper.standInHome(
                HomeDialTestHelper.standInCopy(HomeDialTestHelper.STAND_IN_FILE,
                        "\\\"value\\\":\\\"2026-01-14T10:30:00\\\"", "\\\"value\\\":\\\"2026-03-20T10:30:00\\\""));
        HistoryViewController history = openHistory(home);
        waitFor("no data", () -> shownDialog() != null && shows(shownDialog(), history.getString(R.string.history_nochartdata)));
        onScreen(history.dayButton);
        // An empty adapter and a hidden loading layout show that the screen ended in the no-data
        // state and is not still loading.
        assertEquals(0, history.historyAdapter.getItemCount());
        assertFalse(history.historyLoadingLayout.isShown());
    }

    /**
     * Copies the boxed list into a float array, because assertArrayEquals with a delta takes
     * float[]; a length mismatch fails as well.
     */
    private static void assertValues(List<Float> actual, float... expected) {
        float[] values = new float[actual.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = actual.get(i);
        }
        assertArrayEquals(expected, values, 0.001f);
    }

    /**
     * mainBtn2 on Home opens the history screen, and followTo returns the activity that starts.
     */
    private static HistoryViewController openHistory(HomeController home) {
        tap(home.findViewById(R.id.mainBtn2));
        return followTo(HistoryViewController.class);
    }

    /**
     * Returns the CombinedChart inside the recycler's child at that index; it is valid only while
     * that row is laid out.
     */
    private static CombinedChart chart(HistoryViewController history, int index) {
        return history.recyclerView.getChildAt(index).findViewById(R.id.history_list_chart);
    }

    /** The line data sets the chart at index holds, by label; empty while it is not shown. */
    private static Map<String, List<Float>> values(HistoryViewController history, int index) {
        // LinkedHashMap keeps the data-set order, so comparing keySet against a list also checks
        // the legend order; two sets with the same label would leave only the last one.
        Map<String, List<Float>> sets = new LinkedHashMap<>();
        // Returns an empty map while the row is not laid out or the chart has no data yet, so
        // waitFor can poll without a NullPointerException.
        if (history.recyclerView.getChildCount() > index && chart(history, index).getData() != null) {
            for (Object set : chart(history, index).getData().getLineData().getDataSets()) {
                List<Float> values = new ArrayList<>();
                // getDataSets is iterated as Object here, so each set is cast to DataSet to read
                // its entries and label.
                for (Entry entry : ((DataSet<?>) set).getValues()) {
                    values.add(entry.getY());
                }
                sets.put(((DataSet<?>) set).getLabel(), values);
            }
        }
        return sets;
    }
}
