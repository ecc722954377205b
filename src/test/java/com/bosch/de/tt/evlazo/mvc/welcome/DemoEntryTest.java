/*
 * Drives a fresh install from the welcome screen's demo button, through the list dialog of demo
 * systems, to the system screen. It then checks through the ServiceFactory singleton that demo
 * mode is on and that the chosen boiler dump is connected. Each step appears asynchronously after
 * the previous one, so the test waits for the dialog, its rows, the next screen, the connection
 * and the system type before reading them.
 */
package com.bosch.de.tt.evlazo.mvc.welcome;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.next;
import static com.bosch.de.tt.evlazo.FirstPathTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.dialog.ListDialogFragment;

import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Welcome › Demo offers the demo systems and connects to the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class DemoEntryTest {

    @Before
    public void setUp() {
        // Runs before every test, so the demo flow always starts from the helper's fresh-install
        // state.
        FirstPathTestHelper.freshInstall();
    }

    @Test
    public void demoOffersTheDumpsByLabelAndOpensTheChosenSystem() {
        WelcomeController welcome = Robolectric.buildActivity(WelcomeController.class).setup().get();

        welcome.findViewById(R.id.welcome_demo_button).performClick();

        // The dialog fragment is added after the click rather than during it, so the test polls
        // for its tag before looking it up and casting it.
        waitUntil("the demo choice", () -> welcome.getSupportFragmentManager().findFragmentByTag("ActionListDialog") != null);
        ListDialogFragment choice = (ListDialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("ActionListDialog");
        // getCount counts the adapter's items, while getChildCount counts rows already laid out;
        // findText searches laid-out rows, so without the second wait it could miss a row the
        // adapter already holds.
        assertEquals(2, choice.listView.getCount());
        waitUntil("the rows", () -> choice.listView.getChildCount() == 2);
        assertNotNull(findText(choice.listView, "Demo heat pump"));
        View boiler = findText(choice.listView, "Demo boiler");
        // The boiler's position is looked up from its row view rather than assumed, so the click
        // does not depend on the order of the two demo entries.
        int position = choice.listView.getPositionForView(boiler);
        choice.listView.performItemClick(boiler, position, position);

        // The choice must lead to the system screen before the services are read.
        next(SystemController.class);
        ResourceManagerService resources = ServiceFactory.getInstance().getResourceManagerService();
        assertTrue(ServiceFactory.getInstance().demo);
        // The connection and the system type arrive in the background after the screen opens, so
        // both are polled rather than asserted at once.
        waitUntil("the demo connection", resources::isConnected);
        assertEquals("000000000", resources.getCurrentGateway().getGatewayId());
        waitUntil("the boiler's system type", () -> resources.systemType() == SystemType.SYSTEM_TYPE_BOILER);
    }
}
