/*
 * Builds policy-document URLs from a server base URL and an application identifier, then fetches
 * them with HTTP GET through NetworkRequestSender. The listing request ends at the identifier, and
 * the document request adds country and language path segments. Subclasses only fix the base URL.
 */
package com.bosch.tt.privacypolicy.valueprovider;

import app.billing.MessageBuilder;

import com.bosch.tt.privacypolicy.valueprovider.util.NetworkRequestSender;

/**
 * A value provider that gets documents from preview/production backend
 */
public class HttpValueProvider implements ValueProvider {

    /**
     * Used as given, so a trailing slash here would produce a double slash before api.
     */
    private String baseUrl;
    private String leanIX;

    public HttpValueProvider(String server, String leanIX) {
        this.baseUrl = server;
        this.leanIX = leanIX;
    }

    @Override
    public Response getDocument(String countryCode, String languageCode) {
        StringBuilder urlSb = new StringBuilder();
        urlSb.append(baseUrl).append("/api/v1/policies/application/");
        MessageBuilder.appendParts(urlSb, leanIX, "/country/", countryCode, "/language/");
        urlSb.append(languageCode);
        String url = urlSb.toString();
        return NetworkRequestSender.runHttpGetRequest(url);
    }

    @Override
    public Response getAvailableDocuments() {
        String url = baseUrl + "/api/v1/policies/application/" + leanIX;
        return NetworkRequestSender.runHttpGetRequest(url);
    }
}
