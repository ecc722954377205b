/*
 * Extends the HTTP consent provider and rewrites the country codes in each successful JSON
 * response through CountryUtil; failed responses are returned unchanged.
 */
package com.bosch.de.tt.evlazo.util;

import com.bosch.tt.privacypolicy.valueprovider.ActivityConsentHttpValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.Response;

/**
 * Implementation of an {@link ActivityConsentHttpValueProvider} providing real data from the Online World.
 */
public class ActivityOnlineValueProvider extends ActivityConsentHttpValueProvider {

    public ActivityOnlineValueProvider(final String applicationId) {
        super(applicationId);
    }

    @Override
    public Response getAvailableDocuments() {
        final Response response = super.getAvailableDocuments();
        // On success only the rewritten JSON is kept, in a new Response with no error text.
        if (response.isSuccess()) {
            final String replacedString = CountryUtil.replaceCountryCodesInMetaDocumentsJson(response.getJson());

            return new Response(true, replacedString, null);
        }
        return response;
    }

    @Override
    public Response getDocument(final String country, final String language) {
        // The country argument is ignored: the document is always fetched for "DE" in the
        // requested language, and its country codes are rewritten afterwards.
        final Response response = super.getDocument("DE", language);
        if (response.isSuccess()) {
            final String replacedString = CountryUtil.replaceCountryCodesInDocumentJson(response.getJson());
            return new Response(true, replacedString, null);
        }
        return response;

    }
}
