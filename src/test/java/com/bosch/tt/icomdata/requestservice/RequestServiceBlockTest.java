/*
 * RequestServiceBlock is tested over a DemoProvider that is built from a dump in memory, holding
 * three valid resources and one defective float resource. Requests run on the MessageExecutor, and
 * the listener is called later on the executor's thread. Each test therefore completes a
 * CompletableFuture from the listener and waits on it for at most 5 seconds, so a callback that
 * never arrives fails the test instead of hanging it. The checks cover a float's value, range and
 * unit, an error for the defective float, a string's allowed values, and a switch program's
 * settings, first point and JSON form. The executor is created for each test and shut down after
 * it.
 */
package com.bosch.tt.icomdata.requestservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.path.PathURI;
import com.bosch.tt.demoprovider.DemoProvider;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.WeekDayUtils;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SwitchProgramListener;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Gateway responses parsed into blocks through the request service, as the service layer reads them.
 */
public class RequestServiceBlockTest {

    private static final String ROOM = "/heatingCircuits/hc1/roomtemperature";
    private static final String MODE = "/heatingCircuits/hc1/operationMode";
    private static final String PROGRAM = "/heatingCircuits/hc1/switchPrograms/A";
    /**
     * Unlike ROOM, this resource has an empty unitOfMeasure and no minValue, maxValue, writeable
     * or recordable fields, and reading it is expected to fail.
     */
    private static final String BROKEN = "/heatingCircuits/hc1/currentRoomSetpoint";

    private MessageExecutor executor;
    private RequestServiceBlock service;

    @Before
    public void setUp() {
        // Each entry wraps a body in a 200 response, escaped into a JSON string, which is the dump
        // format DemoProvider reads.
        String dump = "{"
                + entry(ROOM, "{\"id\":\"" + ROOM + "\",\"type\":\"floatValue\",\"writeable\":0,\"recordable\":1,"
                        + "\"value\":21.5,\"minValue\":5.0,\"maxValue\":30.0,\"unitOfMeasure\":\"C\"}") + ","
                + entry(MODE, "{\"id\":\"" + MODE + "\",\"type\":\"stringValue\",\"writeable\":1,"
                        + "\"value\":\"auto\",\"allowedValues\":[\"auto\",\"manual\"]}") + ","
                + entry(PROGRAM, "{\"id\":\"" + PROGRAM + "\",\"type\":\"switchProgram\",\"writeable\":1,"
                        + "\"setpointProperty\":{\"id\":\"/heatingCircuits/hc1/temperatureLevels\","
                        + "\"uri\":\"http://gateway/heatingCircuits/hc1/temperatureLevels\"},"
                        + "\"maxNbOfSwitchPoints\":42,\"maxNbOfSwitchPointsPerDay\":6,\"switchPointTimeRaster\":15,"
                        + "\"switchPoints\":[{\"dayOfWeek\":\"Mo\",\"setpoint\":\"comfort2\",\"time\":360},"
                        + "{\"dayOfWeek\":\"Mo\",\"setpoint\":\"eco\",\"time\":1320}]}") + ","
                + entry(BROKEN, "{\"id\":\"" + BROKEN + "\",\"type\":\"floatValue\",\"value\":20.0,\"unitOfMeasure\":\"\"}")
                + "}";
        executor = new MessageExecutor();
        // The service takes its responses from the provider and does its work on the executor, so
        // no listener runs on the test thread.
        service = new RequestServiceBlock(new DemoProvider(new ByteArrayInputStream(dump.getBytes(StandardCharsets.UTF_8))),
                executor);
    }

    @After
    public void tearDown() {
        // shutdownNow stops any pending task, so no executor thread outlives the test.
        executor.shutdownNow();
    }

    @Test
    public void floatValueKeepsItsRange() throws Exception {
        CompletableFuture<FloatValue> result = new CompletableFuture<>();
        service.requestFloatValue(new PathURI(ROOM), new FloatValueListener() {
            @Override
            public void onSuccess(String blockKey, Message id, FloatValue floatValue) {
                result.complete(floatValue);
            }

            @Override
            public void onError(String blockKey, Message id) {
                // Completing exceptionally makes get throw at once with the block key, instead of
                // leaving the test to wait out the 5-second timeout.
                result.completeExceptionally(new AssertionError(blockKey));
            }
        });
        // Waits up to 5 seconds; if no callback arrives, get throws TimeoutException and the test
        // fails.
        FloatValue value = result.get(5, TimeUnit.SECONDS);
        assertEquals(21.5f, value.getValue(), 0f);
        assertEquals(5f, value.getMinValue(), 0f);
        assertEquals(30f, value.getMaxValue(), 0f);
        assertEquals("\u00baC", value.getUnitOfMeasure());
    }

    @Test
    public void floatValueWithoutUnitIsAnError() throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        service.requestFloatValue(new PathURI(BROKEN), new FloatValueListener() {
            @Override
            public void onSuccess(String blockKey, Message id, FloatValue floatValue) {
                // Both callbacks complete normally with a marker, so the assertion shows which one
                // fired and does not rely on an exception.
                result.complete("success");
            }

            @Override
            public void onError(String blockKey, Message id) {
                result.complete("error");
            }
        });
        assertEquals("error", result.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void stringValueKeepsItsAllowedValues() throws Exception {
        CompletableFuture<StringValue> result = new CompletableFuture<>();
        service.requestStringValue(new PathURI(MODE), new StringValueListener() {
            @Override
            public void onSuccess(String blockKey, Message id, StringValue stringValue) {
                result.complete(stringValue);
            }

            @Override
            public void onError(String blockKey, Message id) {
                result.completeExceptionally(new AssertionError(blockKey));
            }
        });
        StringValue value = result.get(5, TimeUnit.SECONDS);
        assertEquals("auto", value.getValue());
        assertEquals(Arrays.asList("auto", "manual"), value.getAllowedValues());
    }

    @Test
    public void switchProgramHoldsItsSwitchPointsAndSendsThemBack() throws Exception {
        CompletableFuture<SwitchProgram> result = new CompletableFuture<>();
        service.requestSwitchProgram(new PathURI(PROGRAM), new SwitchProgramListener() {
            @Override
            public void onSuccess(String blockKey, Message id, SwitchProgram switchingPgm) {
                result.complete(switchingPgm);
            }

            @Override
            public void onError(String blockKey, Message id) {
                result.completeExceptionally(new AssertionError(blockKey));
            }
        });
        SwitchProgram program = result.get(5, TimeUnit.SECONDS);
        assertEquals(15, program.getSwitchPointTimeRaster());
        // The dump has writeable set to 1, which the block reads as true.
        assertTrue(program.isWriteable());
        SwitchPoint first = program.getSwitchPoints().get(0);
        // The dump's "Mo" becomes WeekDayUtils.WeekDay.MO, and setpoint and time pass through
        // unchanged.
        assertEquals(WeekDayUtils.WeekDay.MO, first.getDayOfWeek());
        assertEquals("comfort2", first.getSetpoint());
        assertEquals(360, first.getTime());
        // toJSON writes the switch points back as a bare array, the same shape a DemoProvider PUT
        // wraps as switchPoints.
        assertTrue(program.toJSON().startsWith("[{\"dayOfWeek\":\"Mo\""));
    }

    /**
     * Only double quotes are escaped, so a body must not contain backslashes; for example, {"a":1}
     * under URI u becomes "u":"{\"code\":\"200\",\"response\":\"OK\",\"body\":{\"a\":1}}".
     */
    private static String entry(String uri, String body) {
        String response = "{\"code\":\"200\",\"response\":\"OK\",\"body\":" + body + "}";
        return "\"" + uri + "\":\"" + response.replace("\"", "\\\"") + "\"";
    }
}
