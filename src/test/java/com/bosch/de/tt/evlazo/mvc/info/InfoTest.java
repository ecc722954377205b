/*
 * Robolectric UI tests that go from Home's INFO button into each entry of the Info list and check
 * what the screens show. Data comes either from a gateway file served through the app's real
 * connection or from a demo dump. Each test starts from a fresh install with the first run done
 * for DE, builds Home through HomeDialTestHelper, opens Info with openInfo and an entry with open,
 * then reads rows through text and value, which only search visible views. Gateway answers are
 * changed either before connecting, through a modified file copy, or while the app runs, with
 * putToGateway. A change made with putToGateway shows only after the app's next poll.
 */
package com.bosch.de.tt.evlazo.mvc.info;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.BOILER_DUMP;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.STAND_IN_FILE;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.closeAll;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.demoHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.find;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.followTo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.putToGateway;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.standInCopy;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.standInHome;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.SystemInfoFragment;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * From Info: the main bar's INFO button, then each entry of the Info list on the
 * stand-in's gateway or a demo dump (country DE chosen and its documents accepted).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * Gateway file used as-is for the empty service message list, and as the base copy whose
     * summaryAlarm answer is switched on.
     */
    private static final String CAN_FILE = "stubs/gateway/can.json";

    @Before
    public void setUp() {
        // The store is reset first, so the country and acceptances set just below are the only
        // ones any test starts with.
        FirstPathTestHelper.freshInstall();
        // as after a logout: no firmware of an earlier test's gateway
        EvlaZoData.firmwareVersion = null;
        // DE is the stored country that the country test relies on: picking Germany again must
        // start nothing.
        FirstPathTestHelper.firstRunDone("DE");
    }

    @After
    public void tearDown() {
        // closeAll also clears the gateway file property, so the next test cannot connect to a
        // copy made here.
        closeAll();
    }

    @Test
    public void applianceInfoShowsTheGatewaysFirmwareHardwareAndUuid() {
        // standInHome() connects to a copy that reports firmware 04.08.02, which is the value
        // expected below.
        InfoController info = open(openInfo(standInHome()), "Appliance info");
        // The rows arrive after the gateway requests answer, so this waits for the UUID text
        // before checking each row.
        waitFor("appliance info", () -> text(info.fragmentHolder, "101425638") != null);
        // Titles and values alternate; onScreen fails if any of them is not actually shown.
        for (String shown : new String[] {"Firmware", "04.08.02", "Hardware", "iCom_Low_NSC_v1", "UUID", "101425638"}) {
            onScreen(text(info.fragmentHolder, shown));
        }
    }

    @Test
    public void aFailedApplianceInfoStepLeavesTheLaterRowsOut() {
        // A null answer removes /gateway/versionHardware from the copy, so the app's hardware
        // request fails.
        InfoController info = openInfo(standInHome(standInCopy(STAND_IN_FILE, "/gateway/versionHardware", answer -> null)));
        open(info, "Appliance info");
        // A fixed two-second wait, because the test checks that rows stay absent and there is no
        // state to wait for.
        long end = System.currentTimeMillis() + 2000;
        waitFor("the hardware request to fail", () -> System.currentTimeMillis() > end);
        InfoModel model = (InfoModel) info.evlaZoModel;
        // Only the firmware row remains: the failed hardware step also keeps the UUID row out,
        // although its path is still in the file.
        assertEquals(1, model.getApplianceInfoArrayList().size());
        assertEquals("Firmware", model.getApplianceInfoArrayList().get(0).getText());
        assertNull(text(info.fragmentHolder, "Hardware"));
        assertNull(text(info.fragmentHolder, "UUID"));
    }

    @Test
    public void systemInfoShowsTheGatewaysValuesAndTheNextPollShowsAChange() {
        InfoController info = open(openInfo(standInHome()), "System info");
        // value returns null until a row exists, so both rows must be present before any value is
        // compared.
        waitFor("system info", () -> value(info, "Room temperature") != null && value(info, "Operation mode") != null);
        assertEquals("1.6 bar", value(info, "System pressure"));
        assertEquals("21.0 \u00baC", value(info, "Room setpoint"));
        assertEquals("20.8 \u00baC", value(info, "Room temperature"));
        assertEquals("Auto", value(info, "Operation mode"));
        assertEquals("3.5 \u00baC", value(info, "Outdoor temperature"));

        // Written behind the app, so the screen can only show it after the app polls again.
        putToGateway("/system/sensors/temperatures/outdoor_t1", "{\"value\":-4.5}");
        // The timeout is longer than the default 20 s because the change shows only on the next
        // poll.
        waitFor("the next poll", 35000, () -> "-4.5 \u00baC".equals(value(info, "Outdoor temperature")));
    }

    @Test
    public void aValueOutOfItsRangeIsLeftOutAsInvalid() {
        HomeController home = demoHome(BOILER_DUMP);
        // 300 is written into the demo data before Info opens, so the first load already reads the
        // out-of-range value.
        putToGateway("/heatSources/returnTemperature", "{\"value\":300}");
        InfoController info = open(openInfo(home), "System info");
        SystemInfoFragment screen = (SystemInfoFragment) info.getSupportFragmentManager()
                .findFragmentByTag(InfoScreenType.SYSTEM_INFO.toString());
        // Waiting until every request has loaded makes the missing return temperature row mean
        // "invalid", not "not yet read".
        waitFor("every value", () -> screen.controller.requests.stream().allMatch(SystemInfoRequest::isLoaded)
                && value(info, "System pressure") != null);
        assertNull(value(info, "Return temperature"));
    }

    @Test
    public void serviceMessagesCarryTheUnreadCountAndOpeningOneMarksItRead() {
        HomeController home = standInHome();
        // The unread count on Home's badge before Info opens; it drops to 2 after one message is
        // read.
        assertEquals("3", onScreen((TextView) home.findViewById(R.id.item_counter)).getText().toString());
        InfoController info = open(openInfo(home), "Service messages");
        onScreen(text(info.fragmentHolder, "H11-5252"));
        onScreen(text(info.fragmentHolder, "C6-221"));

        TextView message = onScreen(text(info.fragmentHolder, "A11-3061"));
        ListView list = info.serviceMessageFragment.listView;
        // The list click needs the row's adapter position, taken from the shown view.
        int position = list.getPositionForView(message);
        list.performItemClick(message, position, position);
        ShadowLooper.idleMainLooper();

        // The detail view heads the message with its code.
        onScreen(text(info.fragmentHolder, "Fault A11-3061"));
        onScreen(text(info.fragmentHolder, "The heating system reports a fault."));
        assertEquals("2", onScreen((TextView) info.findViewById(R.id.item_counter)).getText().toString());
    }

    @Test
    public void anEmptyServiceMessageListShowsTheNoDataText() {
        InfoController info = open(openInfo(standInHome(CAN_FILE)), "Service messages");
        onScreen(text(info.fragmentHolder, "No service messages."));
        // With no unread messages the counter is hidden rather than showing 0.
        assertTrue(info.findViewById(R.id.item_counter).getVisibility() != View.VISIBLE);
    }

    @Test
    public void onCanTheFirstMessageOpensDirectly() {
        // Turns the copy's summary alarm from OFF to ON, so the alarm message exists when the app
        // connects.
        InfoController info = openInfo(standInHome(standInCopy(CAN_FILE, "/systemStates/summaryAlarm",
                answer -> answer.replace("\"value\":\"OFF\"", "\"value\":\"ON\""))));
        open(info, "Service messages");
        // The message text shows without any row being tapped: this file's service message screen
        // opens its first message directly.
        onScreen(text(info.fragmentHolder, "The heating system reports an alarm."));
        assertTrue(info.findViewById(R.id.item_counter).getVisibility() != View.VISIBLE);
    }

    @Test
    public void legalDocumentsShowTheirTextsWithoutCheckbox() {
        InfoController info = openInfo(demoHome(null));
        // The second argument is the text that the loaded document data must contain.
        assertDocument(open(info, "Imprint"), "Imprint");
        assertDocument(open(info, "Legal information"), "Legal");
        assertDocument(open(info, "Terms of use"), "Terms of use");
        assertDocument(open(info, "Privacy policy"), "Privacy policy");
    }

    @Test
    public void countryFromInfoRunsTheFirstRunChainOnlyForAnotherCountry() {
        // demoHome(null) uses the default heat pump dump, with DE stored by setUp.
        InfoController info = open(openInfo(demoHome(null)), "Country");
        FirstPathTestHelper.pickCountry(info, "Germany");
        // A fixed one-second wait gives the app time to start an activity, if it were going to,
        // before checking that none was started.
        long end = System.currentTimeMillis() + 1000;
        waitFor("a while", () -> System.currentTimeMillis() > end);
        assertTrue("the stored country is chosen again: nothing happens", FirstPathTestHelper.noActivityStarted());

        FirstPathTestHelper.pickCountry(info, "Sweden");
        // Another country runs the chain again: two consent documents, each accepted by ticking
        // its checkbox.
        for (int document = 0; document < 2; document++) {
            ConsentActivity consent = FirstPathTestHelper.next(ConsentActivity.class);
            assertEquals("SE", consent.countryCode);
            waitFor("the document's checkbox", () -> find(consent.getWindow().getDecorView(), CheckBox.class, c -> true) != null);
            tap(find(consent.getWindow().getDecorView(), CheckBox.class, c -> true));
        }
        FirstPathTestHelper.next(WelcomeController.class);
        assertEquals("SE", ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode());
    }

    /**
     * Waits for a WebView that has received data, checks the data for the heading, checks that no
     * checkbox is shown because the document is already accepted, then returns to the Info list.
     */
    private static void assertDocument(InfoController info, String heading) {
        View holder = onScreen(info.fragmentHolder);
        waitFor(heading, () -> find(holder, WebView.class, w -> shadowOf(w).getLastLoadDataWithBaseURL() != null) != null);
        WebView document = find(holder, WebView.class, w -> true);
        assertTrue(heading, shadowOf(document).getLastLoadDataWithBaseURL().data.contains(heading));
        assertNull("accepted: no checkbox", find(holder, CheckBox.class, c -> true));
        // Going back to the list lets the next open call find its entry.
        info.onBackPressed();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Home's INFO button, to the Info list. */
    private static InfoController openInfo(HomeController home) {
        // mainBtn3 is Home's INFO button; followTo builds the Info activity that the tap starts.
        tap(home.findViewById(R.id.mainBtn3));
        return followTo(InfoController.class);
    }

    /** Taps the entry of the Info list showing the text. */
    private static InfoController open(InfoController info, String entry) {
        // scrolled to the entry as a user would
        info.infoListView.setSelection(info.infoListView.getPositionForView(text(info.infoListView, entry)));
        // Idling lets the list lay out at the new selection before the row is checked on screen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View row = onScreen(text(info.infoListView, entry));
        // Climbs to the list's direct child, because getPositionForView and performItemClick take
        // the row view, not the TextView inside it.
        while (row.getParent() != info.infoListView) {
            row = (View) row.getParent();
        }
        int position = info.infoListView.getPositionForView(row);
        info.infoListView.performItemClick(row, position, position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return info;
    }

    private static TextView text(View root, String text) {
        // contentEquals compares characters, so styled text also matches; it returns the first
        // visible match or null.
        return find(root, TextView.class, t -> text.contentEquals(t.getText()));
    }

    /** The value a system info row shows on screen beside its title, or null without such a row. */
    private static String value(InfoController info, String title) {
        // Reads the label again on each pass, because a poll can replace the row between two
        // reads.
        RecyclerView list = info.fragmentHolder.findViewById(R.id.list);
        while (true) {
            // a changed row's old view stays in the list until its change animation has ended
            waitFor("the list's animations", () -> !list.isAnimating());
            TextView label = text(info.fragmentHolder, title);
            if (label == null) {
                return null;
            }
            // The value is the view with id value beside the label, under the label's parent.
            TextView value = ((View) label.getParent()).findViewById(R.id.value);
            try {
                return onScreen(value).getText().toString();
            } catch (AssertionError shown) {
                // a poll that changed the list while its frames were drawn took the row out: read the new one
                if (value.isAttachedToWindow()) {
                    throw shown;
                }
            }
        }
    }
}
