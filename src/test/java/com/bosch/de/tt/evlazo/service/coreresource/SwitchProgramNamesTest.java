/*
 * Switches the factory to demo mode, connects to the default demo dump and asks for the switch
 * program names of two circuits built from their paths. hc1 lists "A" and "B", while hc2, for
 * which the dump has no active program, gives only "A" and no error.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport.Result;
import com.bosch.de.tt.evlazo.util.LoginUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The week program list rests on this: a gateway that answers 404 for a circuit's active program offers program "A". */
@RunWith(RobolectricTestRunner.class)
public class SwitchProgramNamesTest {

    @Test
    public void circuitWithoutActiveProgramOffersProgramA() throws Exception {
        // Demo mode must be set before the resource manager is taken from the factory and
        // connected to the dump.
        ServiceFactory.init(RuntimeEnvironment.getApplication(), true);
        ResourceManagerService service = ServiceFactory.getInstance().getResourceManagerService();
        Result<Void> connected = new Result<>();
        service.connectToDemoGateway(LoginUtils.ASSETS_DEMO_DEFAULT_FILE, connected);
        assertNull(connected.await().error);
        Gateway gateway = service.getCurrentGateway();

        Result<List<String>> known = new Result<>();
        // The circuit is built directly from the gateway and its path; the other two arguments are
        // null.
        service.getSwitchProgramNames(new HeatingCircuit(gateway, "/heatingCircuits/hc1", null, null), known);
        assertNull(known.await().error);
        assertEquals(List.of("A", "B"), known.value);
        // the dump has no /heatingCircuits/hc2/activeSwitchProgram: the gateway answers 404
        Result<List<String>> unknown = new Result<>();
        service.getSwitchProgramNames(new HeatingCircuit(gateway, "/heatingCircuits/hc2", null, null), unknown);
        // No error: the 404 is turned into the one-entry default list rather than passed on.
        assertNull(unknown.await().error);
        assertEquals(List.of("A"), unknown.value);
    }
}
