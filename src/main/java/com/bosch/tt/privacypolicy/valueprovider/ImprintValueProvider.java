/*
 * Fetches imprint documents for one fixed legal entity with HTTP GET: the base URL alone lists
 * what is available, and appending language/ plus a code selects one imprint.
 */
package com.bosch.tt.privacypolicy.valueprovider;

import com.bosch.tt.privacypolicy.valueprovider.util.NetworkRequestSender;

public class ImprintValueProvider implements ValueProvider {

    private static final String BASE_URL = "https://legal.docs-portal.example/api/v1/imprints/legalentity/TTDE/";
    /**
     * Appended straight after BASE_URL, whose trailing slash separates the segments; for example,
     * "en" gives a path ending in TTDE/language/en.
     */
    private static final String LANGUAGE = "language/";

    @Override
    public Response getAvailableDocuments() {
        return NetworkRequestSender.runHttpGetRequest(BASE_URL);
    }

    @Override
    public Response getDocument(String countryCode, String languageCode) {
        // Retrieve the imprint for the language; the country code is not used
        String urlString = BASE_URL + LANGUAGE + languageCode;
        Response response = NetworkRequestSender.runHttpGetRequest(urlString);
        return response;
    }
}
