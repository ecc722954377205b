/*
 * Supplies documents through the ValueProvider interface from JSON files in one assets folder.
 * Results are wrapped in Response objects after CountryUtil replaces their country codes.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.bosch.tt.privacypolicy.valueprovider.Response;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalValueProvider implements ValueProvider {
  public Context context;
  public String documentName;
  public String assetsFolderName;

  public static final String JSON_FILE_FORMAT = ".json";

  public LocalValueProvider(
      Context context, final String assetsFolderName, final String documentName) {
    // Only the application context is kept, so the provider doesn't hold on to an Activity.
    this.context = context.getApplicationContext();
    this.documentName = documentName;
    this.assetsFolderName = assetsFolderName;
  }

  @Override
  public Response getAvailableDocuments() {
    final AssetManager am = context.getResources().getAssets();

    try {
      final String[] fileList = am.list(assetsFolderName);
      final JSONArray metaDocuments = new JSONArray("[]");

      if (fileList != null) {
        for (final String file : fileList) {

          final JSONObject jsonObject =
              FileManagerUtil.jsonObjectFromFile(context, assetsFolderName + "/" + file);

          if (jsonObject != null) {
            metaDocuments.put(jsonObject);
          }
        }
      }

      Response response =
          new Response(
              true,
              CountryUtil.replaceCountryCodesInMetaDocumentsJson(metaDocuments.toString()),
              null);
      return response;

    } catch (final IOException | JSONException e) {
      // Only a failed folder listing or a failure to build the JSON array reaches here; a single
      // unreadable file does not.
      return new Response(false, null, "The json reading failed!");
    }
  }

  @Override
  public Response getDocument(final String documentName, final String docVersion) {
    // Both arguments are ignored here. The file is the one named at construction, for example
    // "docs/privacy.json".
    String filePath = assetsFolderName + "/" + this.documentName + JSON_FILE_FORMAT;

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
