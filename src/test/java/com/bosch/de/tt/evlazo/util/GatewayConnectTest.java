/*
 * Service-level Robolectric tests of connecting to a stored gateway through the comms library,
 * without any screen. LoginModel.createConnection validates a gateway made by storeGateway and
 * reports through a Result that the test awaits. A full connect then initialises the message
 * repository and the system model. Other tests change the gateway's data by deleting and
 * re-posting a resource, or by pointing the comlib.gateway.file property at a temporary file. The
 * comms library is initialised before each test, and the persistence store is cleared after it.
 */
package com.bosch.de.tt.evlazo.util;

import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.deleteFromGateway;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.postToGateway;
import static com.bosch.de.tt.evlazo.service.ServiceTestSupport.initialiseSystem;
import static com.bosch.de.tt.evlazo.service.ServiceTestSupport.storeGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.ErrorType;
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** At the service level: a stored gateway is validated and connected through the comms library to the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GatewayConnectTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdministrationService admin = ServiceFactory.getInstance().getAdministrationService();

    @Before
    public void startComLib() {
        // Each test's connection goes through the comms library, so it is set up first.
        LoginUtils.initializeComlib(context);
    }

    @After
    public void clearStore() {
        // Removes gateways stored by storeGateway so no test sees another's.
        admin.clearPersistenceStore();
    }

    @Test
    public void storedGatewayConnectsAndLoadsTheSystem() throws Exception {
        Gateway gateway = storeGateway("heating2026");
        Result<Void> validated = new Result<>();
        // Result receives the validation callback; await blocks until it arrives, and a null error
        // means the gateway accepted it.
        new LoginModel().createConnection(context, gateway, false, validated);
        assertNull(validated.await().error);
        // Validation also records the gateway's firmware version in EvlaZoData.
        assertEquals("04.08.02", EvlaZoData.firmwareVersion);

        // Only after the message repository is set up can the system be loaded; isDemo is false
        // for a real gateway connection.
        LoginUtils.initializeMessageRepository(context, gateway, true);
        assertEquals(false, ServiceFactory.getInstance().isDemo());
        ModelOutcome outcome = initialiseSystem();
        assertNull(outcome.failure);
        ResourceManagerService service = ServiceFactory.getInstance().getResourceManagerService();
        // Identity, bus, system type, one heating circuit and TBSO support all come from the
        // loaded system model.
        assertEquals("101425638", service.getCurrentGateway().getGatewayId());
        assertEquals(BusType.BUS_TYPE_EMS2, service.systemBusType());
        assertEquals(SystemType.SYSTEM_TYPE_HEAT_PUMP, service.systemType());
        assertEquals(1, service.getCurrentGateway().getHeatingCircuits().size());
        assertTrue(service.isTBSOSupported());
    }

    /** A failed read of the gateway's clock is not kept: the next read asks the gateway again. */
    @Test
    public void gatewayClockIsReadAgainAfterAFailedRead() throws Exception {
        LoginUtils.initializeMessageRepository(context, storeGateway("heating2026"), true);
        // The clock body is saved before deletion so the same data can be posted back.
        JsonObject clock = gatewayBody("/gateway/DateTime");
        deleteFromGateway("/gateway/DateTime");
        ResourceManagerService service = ServiceFactory.getInstance().getResourceManagerService();
        Result<Date> failed = new Result<>();
        service.getDateTime(failed);
        // With the resource gone, the read ends with an error.
        assertNotNull(failed.await().error);

        postToGateway("/gateway/DateTime", clock.toString());
        Result<Date> read = new Result<>();
        // A second read succeeds only if the failed read left nothing cached in place of the
        // answer.
        service.getDateTime(read);
        assertNull(read.await().error);
        // A date-only pattern compares just the day the gateway reports.
        assertEquals("2026-01-14", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(read.value));
    }

    @Test
    public void wrongPasswordGivesTheLoginErrorWithItsMessage() throws Exception {
        Result<Void> validated = new Result<>();
        new LoginModel().createConnection(context, storeGateway("wrong-one"), false, validated);
        // A wrong password fails validation with an ApiError carrying the HTTP status.
        ApiError error = (ApiError) validated.await().error;
        assertEquals(403, error.getCode());
        assertEquals("Forbidden", error.getMessage());
        // The same status wrapped in a LoginException maps to the user-facing text.
        assertEquals("Access denied.", LoginUtils.getTranslatedException(context, new LoginException(error.getCode())));
    }

    @Test
    public void resetGatewayAsksForANewPassword() throws Exception {
        // a gateway whose personal password was reset refuses it (403) and answers without one
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get("stubs/gateway/heatpump.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // Replaces the credentials so the user password is empty.
        data.addProperty("credentials", "{\"gatewayId\":\"101425638\",\"gatewayPassword\":\"AbCdEfGhIjKlMnOp\",\"userPassword\":\"\"}");
        Path file = Files.createTempFile("reset-gateway", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // The previous value is kept so the finally block can restore it for later tests.
        String before = System.getProperty("comlib.gateway.file");
        System.setProperty("comlib.gateway.file", file.toString());
        try {
            Result<Void> validated = new Result<>();
            new LoginModel().createConnection(context, storeGateway("heating2026"), false, validated);
            // The refusal is classified as a reset, not a plain login error.
            assertEquals(ErrorType.PASSWORD_RESET_ERROR, validated.await().error.getType());
        } finally {
            // Clears the property if it was unset before, restores it otherwise, then deletes the
            // temporary file even if the assertion failed.
            if (before == null) {
                System.clearProperty("comlib.gateway.file");
            } else {
                System.setProperty("comlib.gateway.file", before);
            }
            Files.delete(file);
        }
    }
}
