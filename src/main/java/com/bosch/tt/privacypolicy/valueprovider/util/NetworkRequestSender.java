/*
 * Fetches a URL with a blocking GET and turns every outcome, exceptions included, into a Response
 * instead of throwing. The body is read only on status 200 and is always decoded as UTF-8.
 */
package com.bosch.tt.privacypolicy.valueprovider.util;

import com.bosch.tt.privacypolicy.valueprovider.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs a blocking HTTP GET and wraps the answer in a Response; only status 200 counts as success.
 */
public final class NetworkRequestSender {

    /**
     * The same value serves as both the connect and the read timeout, so a call can wait up to 15
     * s to connect and again up to 15 s on each read; it belongs off the UI thread.
     */
    private static final int TIMEOUT_MS = 15000;

    private NetworkRequestSender() {
    }

    public static Response runHttpGetRequest(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "application/json");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                return new Response(true, readBody(connection.getInputStream()), null);
            }
            // Any other status, 204 included, fails with text such as "HTTP 404 Not Found".
            return new Response(false, null, "HTTP " + code + " " + connection.getResponseMessage());
        } catch (IOException | RuntimeException e) {
            // A malformed URL, a timeout or a non-HTTP URL that fails the cast all end here;
            // String.valueOf turns a null message into the text "null".
            return new Response(false, null, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                // This runs after the return value, body included, has already been built.
                connection.disconnect();
            }
        }
    }

    private static String readBody(InputStream stream) throws IOException {
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                body.append(buffer, 0, read);
            }
        }
        return body.toString();
    }
}
