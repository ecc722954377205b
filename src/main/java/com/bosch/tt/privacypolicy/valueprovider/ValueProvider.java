package com.bosch.tt.privacypolicy.valueprovider;

/**
 * Each implementation turns both calls into a single HTTP GET. They differ only in the URL they
 * build.
 */
public interface ValueProvider {

    /**
     * Retrieve the document data directly from a ValueProvider.
     *
     * @param countryCode country code
     * @param languageCode language code
     * @return the response of the document request.
     */
    Response getDocument(String countryCode, String languageCode);

    /**
     * Get the available documents and return them.
     *
     * @return the response listing the available documents.
     */
    Response getAvailableDocuments();

}
