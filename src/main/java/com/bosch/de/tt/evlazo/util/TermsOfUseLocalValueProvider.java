/*
 * Loads a terms-of-use document from a JSON asset chosen by document type and resource id. It
 * returns a successful Response with the JSON, or an unsuccessful one when reading fails.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;

import com.bosch.tt.privacypolicy.valueprovider.Response;

import org.json.JSONObject;

public class TermsOfUseLocalValueProvider extends LocalValueProvider {

    private static final String UNDERSCORE = "_";

    public TermsOfUseLocalValueProvider(Context context, String assetsFolderName, String documentName) {
        super(context, assetsFolderName, documentName);
    }

    @Override
    public Response getDocument(String documentType, String resourceId) {
        // Both parts are lower-cased and joined by an underscore, e.g. folder "f", name "tou_",
        // type "APP" and id "EN" give "f/tou_app_en.json".
        String relativeFilePath = assetsFolderName + "/" + documentName + documentType.toLowerCase() + UNDERSCORE + resourceId.toLowerCase() + ".json";
        JSONObject jsonObject = FileManagerUtil.jsonObjectFromFile(context, relativeFilePath);
        if (jsonObject != null) {
            return new Response(true, jsonObject.toString(), null);
        }
        return new Response(false, null, "The json reading failed!");
    }

}
