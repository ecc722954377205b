/*
 * Serves versioned documents from assets by extending LocalValueProvider and changing only how the
 * file path of a single document is built.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;

import com.bosch.tt.privacypolicy.valueprovider.Response;

import org.json.JSONObject;

public class ImprintLocalValueProvider extends LocalValueProvider {

  public ImprintLocalValueProvider(
      final Context context, final String assetsFolderName, final String documentName) {
    super(context, assetsFolderName, documentName);
  }

  @Override
  public Response getDocument(final String documentName, final String docVersion) {
    // The path uses the name given at construction, not the documentName argument, followed by the
    // lowercased version. For example, folder "imprint", name "imprint_" and version "DE" give
    // "imprint/imprint_de.json". docVersion must be non-null.
    String filePath =
        assetsFolderName + "/" + this.documentName + docVersion.toLowerCase() + JSON_FILE_FORMAT;

    final JSONObject jsonObject = FileManagerUtil.jsonObjectFromFile(context, filePath);

    if (jsonObject != null) {
      Response response =
          new Response(
              true, CountryUtil.replaceCountryCodesInDocumentJson(jsonObject.toString()), null);
      return response;
    }

    return new Response(false, null, "The json reading failed!");
  }
}
