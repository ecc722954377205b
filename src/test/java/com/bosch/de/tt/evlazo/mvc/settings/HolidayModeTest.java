/*
 * Tests Settings › Holiday on an EMS2 gateway, which keeps several holiday modes under HM followed
 * by an id. One test creates a mode with dates, presence options and a fixed temperature, checks
 * each value the gateway receives under hm2, then deletes it. The other fills the free ids on a
 * demo Home and expects the maximum-number message. The helpers shown and listed are the
 * conditions the waits use.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.picker.NumberPickerDialog;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.SharedUiTestSupport;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings › Holiday on an EMS2 system lists, creates, edits and deletes holiday modes. */
@RunWith(RobolectricTestRunner.class)
public class HolidayModeTest {

    /**
     * Gateway path prefix of the holiday modes; the id and the field name are appended, as in HM +
     * "hm2/startStop".
     */
    private static final String HM = "/system/holidayModes/";

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void holidayModeCreatedListedAndDeleted() throws Exception {
        SettingsController settings = openHolidays(HomeDialTestHelper.standInHome());
        tap(settings.findViewById(R.id.holiday_mode_list_new_button));
        waitFor("new period", () -> shown(settings, R.id.holiday_mode_apply_button));
        // A new mode is assigned to all circuits by default, which the label shows before anything
        // is chosen.
        onScreen(findText(settings.getWindow().getDecorView(), settings.getString(R.string.layout_all_circuits)));

        // Next year's date keeps the period in the future whatever day the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        SettingsScreens.pickDate(settings.findViewById(R.id.holiday_mode_start_date_layout), year, Calendar.JULY, 1);
        SettingsScreens.pickDate(settings.findViewById(R.id.holiday_mode_end_date_layout), year, Calendar.JULY, 14);
        tap(settings.findViewById(R.id.holiday_mode_present_button));
        tap(settings.findViewById(R.id.holiday_mode_presence_option2));
        // These presence choices give the gateway values checked below: heating mode FIX_TEMP and
        // hot water OFF.
        tap(settings.findViewById(R.id.holiday_mode_presence_temperature_option));
        waitFor("temperature picker", () -> HomeExtrasScreens.dialog(settings, "fix_temperature_dialog") != null);
        NumberPickerDialog picker = SharedUiTestSupport.find(HomeExtrasScreens.dialog(settings, "fix_temperature_dialog")
                .getDialog().getWindow().getDecorView(), NumberPickerDialog.class);
        // 15 set here is read back from the gateway's fixTemperature as 15.
        picker.picker.setValue(15);
        // The wheel is as wide as its widest value.
        assertTrue(onScreen(picker.picker).getWidth() >= SharedUiTestSupport.find(picker.picker, EditText.class).getPaint()
                .measureText(String.valueOf(picker.getMaxValue())));
        // Button index 1 of the temperature dialog confirms the value.
        HomeExtrasScreens.clickDialogButton(settings, "fix_temperature_dialog", 1);
        tap(settings.findViewById(R.id.holiday_mode_apply_button));

        String period = year + "-07-01/" + year + "-07-14";
        // The period text is built with the same year as the picked dates, so it matches the list
        // row.
        waitFor("listed", () -> listed(settings, period));
        assertEquals(period, gatewayBody(HM + "hm2/startStop").get("value").getAsString());
        // The default of all circuits is sent as the list of the heating circuit and the hot-water
        // circuit.
        assertEquals("[\"hc1\",\"dhw1\"]", gatewayBody(HM + "hm2/assignedTo").get("values").toString());
        assertEquals("FIX_TEMP", gatewayBody(HM + "hm2/hcMode").get("value").getAsString());
        assertEquals("OFF", gatewayBody(HM + "hm2/dhwMode").get("value").getAsString());
        // A delta of 0 demands the exact value the picker was set to.
        assertEquals(15f, gatewayBody(HM + "hm2/fixTemperature").get("value").getAsFloat(), 0f);

        SettingsScreens.pick(settings.findViewById(R.id.holiday_mode_listview), period);
        waitFor("saved period", () -> shown(settings, R.id.holiday_mode_cancel_button));
        // A saved mode reuses the cancel button labelled as delete, unlike the new-mode form.
        onScreen(findText(settings.findViewById(R.id.holiday_mode_cancel_button), settings.getString(R.string.layout_delete_holiday_mode)));
        tap(settings.findViewById(R.id.holiday_mode_cancel_button));
        waitFor("deleted", () -> "TRUE".equals(gatewayBody(HM + "hm2/delete").get("value").getAsString()));
        // Deleting returns to the list, which must no longer show the period.
        waitFor("list without it", () -> shown(settings, R.id.holiday_mode_list_new_button) && !listed(settings, period));
    }

    @Test
    public void noNewHolidayModeWhenEveryIdIsInUse() throws Exception {
        HomeController home = HomeDialTestHelper.demoHome(null);
        HomeExtrasScreens.putGatewayValue(HM + "hm2/startStop", "2026-08-01/2026-08-10");
        // Adding hm2 and hm3 to the demo data gives the three listed periods that the wait below
        // expects.
        HomeExtrasScreens.putGatewayValue(HM + "hm3/startStop", "2026-10-01/2026-10-10");
        SettingsController settings = openHolidays(home);
        waitFor("three periods", () -> listed(settings, "2026-10-01/2026-10-10"));

        // With every id taken, New shows the maximum-number message instead of a form.
        tap(settings.findViewById(R.id.holiday_mode_list_new_button));

        waitFor("maximum message", () -> HomeDialTestHelper.shownDialog() != null && HomeDialTestHelper.shows(
                HomeDialTestHelper.shownDialog(), settings.getString(R.string.holiday_mode_maximum_number)));
    }

    private static SettingsController openHolidays(HomeController home) {
        SettingsController settings = SettingsScreens.openEntry(home, R.string.const_Holiday);
        waitFor("holiday list", () -> shown(settings, R.id.holiday_mode_list_new_button));
        return settings;
    }

    private static boolean shown(SettingsController settings, int id) {
        // findViewById returns null while a screen is not inflated, so the null check comes first.
        View view = settings.findViewById(id);
        // isShown also requires every ancestor to be visible, so a view on a hidden screen counts
        // as not shown.
        return view != null && view.isShown();
    }

    private static boolean listed(SettingsController settings, String period) {
        // The row is searched only while the list itself is visible.
        return shown(settings, R.id.holiday_mode_listview)
                && findText(settings.findViewById(R.id.holiday_mode_listview), period) != null;
    }
}
