/*
 * Tests renaming a heating circuit under Settings › Heating circuits. editHc1 opens the entry,
 * picks HC1, enters the given name and a fixed room name, then taps Apply. The tests then check
 * either that the new name appears in the list and in Home's page title, or that an empty name is
 * refused and the old row remains.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings › Heating circuits renames a circuit; Home titles its page with the name. */
@RunWith(RobolectricTestRunner.class)
public class CircuitNameTest {

    /**
     * The row text of the first circuit before any rename: the circuit name, then the id in
     * parentheses.
     */
    private static final String HC1 = "Heating circuit (HC1)";

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    @Test
    public void renamedCircuitIsListedAndTitlesItsHomePage() {
        SettingsController settings = editHc1(HomeDialTestHelper.demoHome(null), "Living room");

        // The list shows the new name followed by the id in parentheses.
        waitFor("renamed row", () -> findText(settings.editHeatingCircuitFragment.circuitListView, "Living room (HC1)") != null);
        tap(settings.findViewById(R.id.mainBtn0));
        HomeController home = HomeDialTestHelper.followTo(HomeController.class);
        // Home's page title joins the name and "-set (HC1)", unlike the list row.
        waitFor("page title", () -> findText(home.getWindow().getDecorView(), "Living room-set (HC1)") != null);
        onScreen(findText(home.getWindow().getDecorView(), "Living room-set (HC1)"));
    }

    @Test
    public void emptyCircuitNameIsRefused() {
        SettingsController settings = editHc1(HomeDialTestHelper.demoHome(HomeDialTestHelper.BOILER_DUMP), "");

        // An empty name puts the required-field message under the form and keeps the detail view
        // open.
        assertEquals(settings.getString(R.string.register_field_required),
                onScreen((TextView) settings.findViewById(R.id.editText_error_message_editcircuit)).getText().toString());
        assertTrue(settings.editHeatingCircuitFragment.isOnDetailView());
        settings.onBackPressed();
        // Going back shows the row still under its old name, so the refused name was not applied.
        onScreen(findText(settings.editHeatingCircuitFragment.circuitListView, HC1));
    }

    /** Settings › Heating circuits › HC1: the name and a room entered, then Apply. */
    private static SettingsController editHc1(HomeController home, String name) {
        SettingsController settings = SettingsScreens.openEntry(home, R.string.settingsMenuHCSelection);
        SettingsScreens.pick(settings.editHeatingCircuitFragment.circuitListView, HC1);
        onScreen(settings.editHeatingCircuitFragment.nameEditText).setText(name);
        // The room name is the same in both tests, so only the circuit name decides the outcome.
        onScreen(settings.editHeatingCircuitFragment.roomNameEditText).setText("Lounge");
        tap(settings.findViewById(R.id.edit_circuits_detail_apply_button));
        return settings;
    }
}
