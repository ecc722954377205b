/*
 * Wraps the production privacy-policy provider so that each successful response has its JSON
 * passed through CountryUtil's country-code replacement and is returned as a new successful
 * Response. Failed responses pass through unchanged.
 */
package com.bosch.de.tt.evlazo.util;

import com.bosch.tt.privacypolicy.valueprovider.ProductionValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.Response;

public class PrivacyOnlineValueProvider extends ProductionValueProvider {

    public PrivacyOnlineValueProvider(String baseUrl) {
        super(baseUrl);
    }

    @Override
    public Response getAvailableDocuments() {
        Response urlResponse = super.getAvailableDocuments();

        if (urlResponse.isSuccess()) {
            String responseDocument = CountryUtil.replaceCountryCodesInMetaDocumentsJson(urlResponse.getJson());

            return new Response(true, responseDocument, null);
        }

        return urlResponse;
    }

    /**
     * Only resourceId is forwarded; the parent is asked with the type "DE" whatever documentType
     * is given.
     */
    @Override
    public Response getDocument(String documentType, String resourceId) {
        Response urlDocumentResponse = super.getDocument("DE", resourceId);

        if (urlDocumentResponse.isSuccess()) {
            String responseDocument = CountryUtil.replaceCountryCodesInDocumentJson(urlDocumentResponse.getJson());

            return new Response(true, responseDocument, null);
        }

        return urlDocumentResponse;
    }
}
