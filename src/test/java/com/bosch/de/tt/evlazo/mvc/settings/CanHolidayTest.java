/*
 * Tests Settings › Holiday on a CAN gateway, which sets a single holiday period per heating
 * circuit. openHc1Holiday connects to a copy of the CAN gateway data with set times, confirms the
 * dialog that follows, opens Settings › Holiday › HC1 and checks that the holiday switch starts
 * off. One test activates a period and follows it to the gateway values and to Home. The other
 * checks the earliest date that both date pickers accept. tearDown closes everything after each
 * test.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.widget.Switch;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings › Holiday on a CAN system sets a heating circuit's holiday. */
@RunWith(RobolectricTestRunner.class)
public class CanHolidayTest {

    /**
     * The start and end joined by a slash; the same string is expected in the holiday list, in the
     * gateway's startStop value and on Home.
     */
    private static final String PERIOD = "2026-12-20/2027-01-02";

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void activatedHolidayReachesTheGatewayAndShowsOnHome() throws Exception {
        SettingsController settings = openHc1Holiday();
        // The holiday is switched on before the dates are picked; Apply then sends both the period
        // and the activation.
        tap(settings.findViewById(R.id.can_holiday_mode_activated_switch));
        SettingsScreens.pickDate(settings.findViewById(R.id.can_holiday_mode_start_date_layout), 2026, Calendar.DECEMBER, 20);
        SettingsScreens.pickDate(settings.findViewById(R.id.can_holiday_mode_end_date_layout), 2027, Calendar.JANUARY, 2);
        tap(settings.findViewById(R.id.can_holiday_mode_apply_button));

        // Apply returns to the circuit list; the wait needs that list shown and listing the new
        // period.
        waitFor("list again", () -> settings.canPrineNixController.listView.isShown()
                && findText(settings.canPrineNixController.listView, PERIOD) != null);
        assertEquals(PERIOD, gatewayBody("/heatingCircuits/hc1/prineNix/startStop").get("value").getAsString());
        // The gateway keeps activation as a separate value, "ON" once applied.
        assertEquals("ON", gatewayBody("/heatingCircuits/hc1/prineNix/activated").get("value").getAsString());
        // mainBtn0 leads back to Home, where the active holiday must be shown.
        tap(settings.findViewById(R.id.mainBtn0));
        HomeController home = HomeDialTestHelper.followTo(HomeController.class);
        waitFor("holiday on Home", () -> findText(home.getWindow().getDecorView(), PERIOD) != null);
        onScreen(findText(home.getWindow().getDecorView(), PERIOD));
    }

    @Test
    public void datesBefore2012AreNotOffered() throws Exception {
        SettingsController settings = openHc1Holiday();
        // Both date rows must enforce the same lower bound.
        for (int row : new int[] {R.id.can_holiday_mode_start_date_layout, R.id.can_holiday_mode_end_date_layout}) {
            tap(settings.findViewById(row));
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar min = Calendar.getInstance();
            min.setTimeInMillis(dialog.getDatePicker().getMinDate());
            // Calendar months start at 0, so month 0 is January; the expected text is year, month
            // and day joined without zero padding.
            assertEquals("2012-0-1", min.get(Calendar.YEAR) + "-" + min.get(Calendar.MONTH) + "-" + min.get(Calendar.DAY_OF_MONTH));
            // Dismissing leaves no picker open when the next row is tapped or the next test
            // starts.
            dialog.dismiss();
        }
    }

    /**
     * The CAN stand-in, its clock at Christmas 2026, through Home to Settings › Holiday › HC1, whose
     * holiday is off.
     */
    private static SettingsController openHc1Holiday() throws Exception {
        SystemController system = HomeDialTestHelper.connectToStandIn(
                HomeDialTestHelper.standInCopy("stubs/gateway/can.json", "2026-01-14T10:30:00", "2026-12-24T10:30:00"));
        // Connecting shows a dialog that must be confirmed before Home opens.
        HomeDialTestHelper.click(HomeDialTestHelper.dialogShown(), system.getString(R.string.ok));
        SettingsController settings = SettingsScreens.openEntry(HomeDialTestHelper.followTo(HomeController.class),
                R.string.const_Holiday);
        // The list text joins the circuit name and "(HC1)" with a hyphen, unlike the Heating
        // circuits list.
        SettingsScreens.pick(settings.canPrineNixController.listView, "Heating circuit-(HC1)");
        // The apply button exists only once the HC1 detail form is inflated, so its presence shows
        // the form has opened.
        waitFor("holiday of HC1", () -> settings.findViewById(R.id.can_holiday_mode_apply_button) != null);
        assertFalse(((Switch) onScreen(settings.findViewById(R.id.can_holiday_mode_activated_switch))).isChecked());
        return settings;
    }
}
