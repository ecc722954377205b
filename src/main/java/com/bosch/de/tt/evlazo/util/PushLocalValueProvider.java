/*
 * Reads a push document from a JSON asset and rewrites its country codes before returning it.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;

import com.bosch.tt.privacypolicy.valueprovider.Response;

import org.json.JSONObject;

public class PushLocalValueProvider extends LocalValueProvider {

    public PushLocalValueProvider(Context context, String assetsFolderName, String documentName) {
        super(context, assetsFolderName, documentName);
    }

    @Override
    public Response getDocument(String documentType, String resourceId) {
        // The path is folder, slash, document name and lower-cased resource id, e.g. folder "f",
        // name "push_" and id "EN" give "f/push_en.json"; documentType is not used. A null parse
        // result gives an unsuccessful Response.
        String relativeFilePath = assetsFolderName + "/" + documentName + resourceId.toLowerCase() + ".json";
        JSONObject jsonObject = FileManagerUtil.jsonObjectFromFile(context, relativeFilePath);

        if (jsonObject != null) {
            String jsonDocument = CountryUtil.replaceCountryCodesInDocumentJson(jsonObject.toString());

            return new Response(true, jsonDocument, null);
        }
        return new Response(false, null, "The json reading failed!");
    }
}
