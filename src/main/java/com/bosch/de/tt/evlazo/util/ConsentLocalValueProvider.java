package com.bosch.de.tt.evlazo.util;

import android.content.Context;

import com.bosch.tt.privacypolicy.valueprovider.Response;

import org.json.JSONObject;

/**
 * Implementation of an {@link LocalValueProvider} providing data from json files.
 */
public class ConsentLocalValueProvider extends LocalValueProvider {


    /**
     * Constructor
     *
     * @param context       Calling context.
     * @param assetsFolder: assets folder name
     * @param documentName: the name of the documents
     */
    public ConsentLocalValueProvider(final Context context, final String assetsFolder, final String documentName) {
        super(context, assetsFolder, documentName);
    }

    @Override
    public Response getDocument(final String country, final String language) {
        // The country is ignored and the "de" file is always loaded. For example, folder/policy +
        // "de_en.json" gives folder/policyde_en.json.
        final String filename = this.assetsFolderName + "/" + this.documentName + "de" + "_" + language.toLowerCase() + ".json";
        final JSONObject fileJson = FileManagerUtil.jsonObjectFromFile(context, filename);

        if (fileJson != null) {
            final String replacedString = CountryUtil.replaceCountryCodesInDocumentJson(fileJson.toString());

            return new Response(true, replacedString, null);

        }
        // A missing or unreadable file is reported as a failed Response with a message and no
        // JSON.
        return new Response(false, null, "The json reading failed!");
    }
}
