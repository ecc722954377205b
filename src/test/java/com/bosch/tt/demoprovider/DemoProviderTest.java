/*
 * Unit tests of DemoProvider, which answers requests from a JSON dump that maps each URI to a
 * JSON-encoded response string holding code, response and body. GET returns the stored response,
 * or a 404 error for an unknown URI. PUT merges an object into the stored body, or wraps a bare
 * array as switchPoints. PUT is refused with the stored code when that code is not 200, and with
 * 400 when the body is not valid JSON; POST and DELETE always give 405. Answer records which
 * listener callback fired, and the helpers code and body read fields out of the string it
 * captured.
 */
package com.bosch.tt.demoprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bosch.tt.comprovider.MessageListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

public class DemoProviderTest {

    /**
     * There are three entries, and each value is a string that needs a second parse;
     * /gateway/locked is stored with code 403 and an empty body, which the refusal test relies on.
     */
    private static final String DUMP = "{"
            + "\"/system/bus\": \"{\\\"code\\\":\\\"200\\\",\\\"response\\\":\\\"OK\\\",\\\"body\\\":"
            + "{\\\"id\\\":\\\"/system/bus\\\",\\\"type\\\":\\\"stringValue\\\",\\\"value\\\":\\\"EMS2\\\"}}\","
            + "\"/heatingCircuits/hc1/operationMode\": \"{\\\"code\\\":\\\"200\\\",\\\"response\\\":\\\"OK\\\",\\\"body\\\":"
            + "{\\\"id\\\":\\\"/heatingCircuits/hc1/operationMode\\\",\\\"type\\\":\\\"stringValue\\\",\\\"value\\\":\\\"auto\\\","
            + "\\\"allowedValues\\\":[\\\"auto\\\",\\\"manual\\\"]}}\","
            + "\"/gateway/locked\": \"{\\\"code\\\":\\\"403\\\",\\\"response\\\":\\\"Forbidden\\\",\\\"body\\\":\\\"\\\"}\""
            + "}";

    private DemoProvider provider;
    private Answer answer;

    @Before
    public void setUp() {
        // A fresh provider is built from the dump for every test, so a PUT in one test never
        // changes what another test reads.
        provider = new DemoProvider(new ByteArrayInputStream(DUMP.getBytes(StandardCharsets.UTF_8)));
        answer = new Answer();
    }

    @Test
    public void getAnswersTheStoredResponseOrNotFound() {
        provider.getJSONFromURI("/system/bus", answer);
        assertEquals("EMS2", body(answer.success).get("value").getAsString());

        Answer unknown = new Answer();
        provider.getJSONFromURI("/system/unknown", unknown);
        assertNull(unknown.success);
        // The provider builds this 404 itself, and the code is a string, so it is compared with
        // "404" and not with an int.
        assertEquals("404", code(unknown.error));
    }

    @Test
    public void putMergesIntoTheStoredBody() {
        provider.putJSONToURI("/heatingCircuits/hc1/operationMode", "{\"value\":\"manual\"}", answer);
        // PUT reports 204 with no new body, so the change is checked by reading the resource
        // again.
        assertEquals("204", code(answer.success));

        Answer read = new Answer();
        provider.getJSONFromURI("/heatingCircuits/hc1/operationMode", read);
        JsonObject body = body(read.success);
        assertEquals("manual", body.get("value").getAsString());
        // allowedValues still has its 2 entries, which shows that PUT merges only the given fields
        // ("value") and keeps the others.
        assertEquals(2, body.get("allowedValues").getAsJsonArray().size());
    }

    @Test
    public void putWrapsABareArrayAsSwitchPoints() {
        // A bare array is stored under the body's switchPoints field, so the read below finds the
        // time 360 at switchPoints[0].time even though /system/bus held a string value.
        provider.putJSONToURI("/system/bus", "[{\"dayOfWeek\":\"Mo\",\"setpoint\":\"eco\",\"time\":360}]", answer);

        Answer read = new Answer();
        provider.getJSONFromURI("/system/bus", read);
        assertEquals(360, body(read.success).get("switchPoints").getAsJsonArray().get(0).getAsJsonObject().get("time").getAsInt());
    }

    @Test
    public void putIsRefusedForAResourceWithoutCode200OrWithBadJson() {
        provider.putJSONToURI("/gateway/locked", "{\"value\":\"x\"}", answer);
        // The refusal carries the resource's own stored code, 403, and not a code of the
        // provider's.
        assertEquals("403", code(answer.error));

        Answer bad = new Answer();
        provider.putJSONToURI("/system/bus", "not json", bad);
        // The resource exists and has code 200, so the 400 can only come from the body "not json"
        // failing to parse.
        assertEquals("400", code(bad.error));
    }

    @Test
    public void otherMethodsAreNotAllowed() {
        provider.postJSONToURI("/system/bus", "{}", answer);
        assertEquals("405", code(answer.error));

        Answer delete = new Answer();
        provider.deleteJSONFromURI("/system/bus", delete);
        assertEquals("405", code(delete.error));
    }

    private static String code(String json) {
        // Reads code with getAsString, since the responses carry it as a quoted string such as
        // "200".
        return JsonParser.parseString(json).getAsJsonObject().get("code").getAsString();
    }

    private static JsonObject body(String json) {
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("body");
    }

    /**
     * Each field keeps the last string passed to its callback, and the field of the callback that
     * never fired stays null, as the test at 190 checks.
     */
    private static final class Answer implements MessageListener {
        String success;
        String error;

        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onError(String result) {
            error = result;
        }
    }
}
