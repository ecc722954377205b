package com.bosch.de.tt.evlazo.util;

import static com.bosch.de.tt.evlazo.service.ServiceTestSupport.initialiseSystem;
import static com.bosch.de.tt.evlazo.service.ServiceTestSupport.storeGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.exception.LoginException;
import com.bosch.de.tt.evlazo.mvc.login.LoginModel;
import com.bosch.de.tt.evlazo.service.AdministrationService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport.ModelOutcome;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J06 at the service level: a stored gateway is validated and connected through the comms library to the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GatewayConnectTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdministrationService admin = ServiceFactory.getInstance().getAdministrationService();

    @Before
    public void startComLib() {
        LoginUtils.initializeComlib(context);
    }

    @After
    public void clearStore() {
        admin.clearPersistenceStore();
    }

    @Test
    public void storedGatewayConnectsAndLoadsTheSystem() throws Exception {
        Gateway gateway = storeGateway("heating2026");
        Result<Void> validated = new Result<>();
        new LoginModel().createConnection(context, gateway, false, validated);
        assertNull(validated.await().error);
        assertEquals("04.08.02", EvlaZoData.firmwareVersion);

        LoginUtils.initializeMessageRepository(context, gateway, true);
        assertEquals(false, ServiceFactory.getInstance().isDemo());
        ModelOutcome outcome = initialiseSystem();
        assertNull(outcome.failure);
        ResourceManagerService service = ServiceFactory.getInstance().getResourceManagerService();
        assertEquals("101425638", service.getCurrentGateway().getGatewayId());
        assertEquals(BusType.BUS_TYPE_EMS2, service.systemBusType());
        assertEquals(SystemType.SYSTEM_TYPE_HEAT_PUMP, service.systemType());
        assertEquals(1, service.getCurrentGateway().getHeatingCircuits().size());
        assertTrue(service.isTBSOSupported());
    }

    @Test
    public void wrongPasswordGivesTheLoginErrorWithItsMessage() throws Exception {
        Result<Void> validated = new Result<>();
        new LoginModel().createConnection(context, storeGateway("wrong-one"), false, validated);
        ApiError error = (ApiError) validated.await().error;
        assertEquals(403, error.getCode());
        assertEquals("Forbidden", error.getMessage());
        assertEquals("Access denied.", LoginUtils.getTranslatedException(context, new LoginException(error.getCode())));
    }
}
