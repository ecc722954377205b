/*
 * Covers the demo connection without the UI: one test starts from the demo login, the other
 * connects to the boiler dump directly. Both then run the system initialisation through
 * ServiceTestSupport and read the loaded values back from the resource manager: system and bus
 * type, circuits, service messages and temperature levels. The login path gives a heat pump with
 * one heating, one hot water and one solar circuit, and the boiler dump has no solar circuit.
 */
package com.bosch.de.tt.evlazo.util;

import static com.bosch.de.tt.evlazo.service.ServiceTestSupport.initialiseSystem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport.ModelOutcome;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport.Result;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** At the service level: the demo login connects to a demo dump and the system setup loads its values. */
@RunWith(RobolectricTestRunner.class)
public class DemoConnectTest {

    @Test
    public void demoLoginLoadsTheHeatPumpDump() throws Exception {
        // A bare Activity is enough as the context from which the demo login starts the next
        // screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The login starts SystemController; the activity is not built, so the shadow
        // application's next started intent is checked instead.
        LoginUtils.performDemoLoginOperation(activity, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemController.class.getName(), next.getComponent().getClassName());

        // The system initialisation that SystemController would start is run directly.
        ModelOutcome outcome = initialiseSystem();
        assertNull(outcome.failure);
        ResourceManagerService service = ServiceFactory.getInstance().getResourceManagerService();
        // The dump reads as an EMS2 bus with a heat pump system.
        assertEquals(BusType.BUS_TYPE_EMS2, service.systemBusType());
        assertEquals(SystemType.SYSTEM_TYPE_HEAT_PUMP, service.systemType());
        Gateway gateway = service.getCurrentGateway();
        assertEquals("000000000", gateway.getGatewayId());
        // Each list has one path, so the dump defines exactly one circuit of each kind.
        assertEquals(List.of("/heatingCircuits/hc1"), paths(gateway.getHeatingCircuits()));
        assertEquals(List.of("/dhwCircuits/dhw1"), paths(gateway.getDhwCircuits()));
        assertEquals(List.of("/solarCircuits/sc1"), paths(gateway.getSolarCircuits()));
        // heat pump with TBSO capability: the tariff profile loads, the dump's tariff id 0 = not configured
        assertTrue(service.isTBSOSupported());
        assertEquals(false, service.isTBSOConfigured());

        Result<List<ServiceMessage>> messages = new Result<>();
        service.getServiceMessages(messages);
        assertNull(messages.await().error);
        // The dump holds exactly one service message, with code H11-5252.
        assertEquals(List.of("H11-5252"), messages.value.stream().map(ServiceMessage::getCode).collect(Collectors.toList()));

        Result<List<TemperatureLevel>> levels = new Result<>();
        service.getTemperatureLevelOfCircuit(gateway.getHeatingCircuits().get(0), levels);
        assertNull(levels.await().error);
        // The first heating circuit's levels come back in this order.
        assertEquals(List.of("comfort2", "eco"),
                levels.value.stream().map(TemperatureLevel::getName).collect(Collectors.toList()));
    }

    @Test
    public void boilerDumpConnectsAndIsABoiler() throws Exception {
        // Demo mode is set here explicitly, because this test connects without the demo login.
        ServiceFactory.init(RuntimeEnvironment.getApplication(), true);
        Result<Void> connected = new Result<>();
        ServiceFactory.getInstance().getResourceManagerService()
                .connectToDemoGateway(LoginUtils.ASSETS_DEMO_FOLDER + "/" + LoginUtils.ASSETS_DEMO_BOILER, connected);
        assertNull(connected.await().error);

        ModelOutcome outcome = initialiseSystem();
        assertNull(outcome.failure);
        ResourceManagerService service = ServiceFactory.getInstance().getResourceManagerService();
        assertEquals(SystemType.SYSTEM_TYPE_BOILER, service.systemType());
        assertEquals("boiler", service.systemType().getStringRepresentation());
        // An empty list: the boiler dump defines no solar circuit.
        assertEquals(List.of(), paths(service.getCurrentGateway().getSolarCircuits()));
    }

    /**
     * Maps circuits to their paths, so assertions compare plain strings.
     */
    private static List<String> paths(List<? extends Circuit> circuits) {
        return circuits.stream().map(Circuit::getPath).collect(Collectors.toList());
    }
}
