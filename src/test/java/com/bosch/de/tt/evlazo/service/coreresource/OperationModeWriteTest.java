package com.bosch.de.tt.evlazo.service.coreresource;

import static com.bosch.de.tt.evlazo.service.ServiceTestSupport.connectStoredGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** At the service level: an operation mode written through the resource manager reaches the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OperationModeWriteTest {

    private ResourceManagerService service;
    private HeatingCircuit hc1;

    @Before
    public void connect() throws Exception {
        // A connection failure stops the test here, before the gateway is read.
        assertNull(connectStoredGateway(RuntimeEnvironment.getApplication()).failure);
        service = ServiceFactory.getInstance().getResourceManagerService();
        // hc1 is the first heating circuit of the connected gateway.
        hc1 = service.getCurrentGateway().getHeatingCircuits().get(0);
    }

    @After
    public void restore() throws Exception {
        // the gateway stand-in lives as long as the JVM: give it its mode back, forget the stored gateway
        Result<Void> restored = new Result<>();
        // Writes "auto" back whatever the test did, and waits for the answer so the write ends
        // before the store is cleared.
        service.changeOperationModeForCircuit(hc1, "auto", restored);
        restored.await();
        // Clearing the store lets the next connect insert the same gateway id again without a
        // PersistenceException.
        ServiceFactory.getInstance().getAdministrationService().clearPersistenceStore();
    }

    @Test
    public void changedModeReachesTheGatewayAndIsReadBack() throws Exception {
        assertEquals("auto", read());
        Result<Void> written = new Result<>();
        service.changeOperationModeForCircuit(hc1, "manual", written);
        assertNull(written.await().error);
        assertEquals("manual", read());
    }

    @Test
    public void nullModeIsRefusedWithoutARequest() throws Exception {
        Result<Void> written = new Result<>();
        // A null mode is answered through the callback with the error "Mode is null!", and the
        // stored mode stays "auto".
        service.changeOperationModeForCircuit(hc1, null, written);
        assertEquals("Mode is null!", written.await().error.getMessage());
        assertEquals("auto", read());
    }

    /**
     * Each call issues a fresh read and fails if the answer carries an error.
     */
    private String read() throws InterruptedException {
        Result<String> mode = new Result<>();
        service.getOperationModeForCircuit(hc1, mode);
        assertNull(mode.await().error);
        return mode.value;
    }
}
