/*
 * Fetches the documents tied to one activity id from a fixed consent backend with HTTP GET through
 * NetworkRequestSender. The listing request ends with the activity id, and the single-document
 * request adds country and language segments after it. For example, activity "a1" with "DE" and
 * "de" gives a path ending in activity/a1/country/DE/language/de.
 */
package com.bosch.tt.privacypolicy.valueprovider;

import app.billing.MessageBuilder;

import com.bosch.tt.privacypolicy.valueprovider.util.NetworkRequestSender;

/**
 * A value provider that gets the documents belonging to an activity id.
 */
public class ActivityConsentHttpValueProvider implements ValueProvider {

    private static final String BASE_URL = "https://consents.docs-portal.example";
    /**
     * Set at construction and used as the path segment after texts/activity/ in both requests.
     */
    private String activityId;

    public ActivityConsentHttpValueProvider(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public Response getAvailableDocuments() {
        String urlString = MessageBuilder.start(BASE_URL + "/api/v1/texts/activity/").append(activityId).toString();
        return NetworkRequestSender.runHttpGetRequest(urlString);
    }

    @Override
    public Response getDocument(String countryCode, String languageCode) {
        // Retrieve the document with country/language/activityId
        StringBuilder urlBuilder = MessageBuilder.start(BASE_URL + "/api/v1/texts/activity/");
        MessageBuilder.appendParts(urlBuilder, activityId, "/country/", countryCode, "/language/");
        String urlString = urlBuilder.append(languageCode).toString();
        return NetworkRequestSender.runHttpGetRequest(urlString);
    }
}
