/*
 * Loads a per-language JSON document from local files and wraps it in a Response: success carries
 * the text with country codes replaced, failure carries an error message.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;

import com.bosch.tt.privacypolicy.valueprovider.Response;

import org.json.JSONObject;

public final class UsageStatisticsOfflineValueProvider extends LocalValueProvider {

    public UsageStatisticsOfflineValueProvider(Context context, String folderName, String documentName) {
        super(context, folderName, documentName);
    }

    @Override
    public Response getDocument(String key, String language) {
        // The language is lowercased and appended directly to the document name, so folder "docs",
        // name "usage_" and language "DE" give "docs/usage_de.json".
        String filePath = assetsFolderName + "/" + documentName + language.toLowerCase() + ".json";
        JSONObject jsonObject = FileManagerUtil.jsonObjectFromFile(context, filePath);
        if (jsonObject != null) {
            return new Response(
                    true,
                    CountryUtil.replaceCountryCodesInDocumentJson(jsonObject.toString()),
                    null);
        } else {
            return new Response(false, null, "The json reading failed!");
        }
    }
}
