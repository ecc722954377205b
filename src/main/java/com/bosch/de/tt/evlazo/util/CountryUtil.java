/*
 * Rewrites document JSON so that its "country" field holds the last two characters of its
 * "language" field. It works on a single document or on an array of documents. On a JSONException,
 * each method returns its input unchanged.
 */
package com.bosch.de.tt.evlazo.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collection of utility methods for country json/json related activities
 *
 */
public class CountryUtil {

    /**
     * Takes the last two characters of "language", so "en-GB" sets "country" to "GB" and replaces
     * any existing value. A missing "language" key throws JSONException, which returns the input
     * as it was. Only JSONException is caught.
     */
    public static String replaceCountryCodesInDocumentJson(String input) {
        try {
            JSONObject document = new JSONObject(input);
            String language = document.getString("language");
            String country = language.substring(language.length() - 2, language.length());
            document.put("country", country);
            return document.toString();
        } catch (JSONException e) {
            return input;
        }
    }

    /**
     * Each element is read as a string, rewritten, and stored back as a string. The output is
     * therefore an array of JSON texts, not of nested objects.
     */
    public static String replaceCountryCodesInMetaDocumentsJson(String input) {
        try {
            JSONArray documents = new JSONArray(input);
            JSONArray modifiedDocuments = new JSONArray("[]");
            for (int i = 0; i < documents.length(); i++) {
                String documentJson = documents.getString(i);
                documentJson = replaceCountryCodesInDocumentJson(documentJson);
                modifiedDocuments.put(documentJson);
            }
            return modifiedDocuments.toString();
        } catch (JSONException e) {
            return input;
        }
    }

}
