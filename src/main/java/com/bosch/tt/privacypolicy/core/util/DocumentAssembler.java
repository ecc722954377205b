/*
 * Maps JSON text to privacy document models. modelsFromJSON parses an array and passes each
 * element through modelFromJSON to get the metadata-only form. textModelFromJSON adds the "text"
 * key for the full document. Parse errors are logged and turned into a null result rather than
 * thrown.
 */
package com.bosch.tt.privacypolicy.core.util;

import android.util.Log;

import com.bosch.tt.privacypolicy.core.Document;
import com.bosch.tt.privacypolicy.core.MetaDocument;
import com.bosch.tt.privacypolicy.core.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentAssembler implements Assembler {

    private static final String LOG_TAG = DocumentAssembler.class.getSimpleName();

    @Override
    public List<? extends Model> modelsFromJSON(String jsonString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            List<MetaDocument> documentList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                MetaDocument metaDocument = modelFromJSON(jsonArray.getString(i));
                documentList.add(metaDocument);
            }
            return documentList;

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Error in the meta document list conversion", e);
            return null;
        }
    }

    @Override
    public MetaDocument modelFromJSON(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing key makes getString throw, while a number or boolean value is accepted and
            // converted to its text.
            MetaDocument metaDocument = new MetaDocument(
                    jsonObject.getString("id"),
                    jsonObject.getString("country"),
                    jsonObject.getString("language"),
                    jsonObject.getString("validFrom"),
                    jsonObject.getString("createdOn")
            );
            return metaDocument;

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Error in the meta document conversion", e);
            return null;
        }
    }

    @Override
    public Document textModelFromJSON(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // The text goes in as the fourth argument, between language and validFrom, so this
            // order must follow the Document constructor rather than the key order of the JSON.
            Document document = new Document(
                    jsonObject.getString("id"),
                    jsonObject.getString("country"),
                    jsonObject.getString("language"),
                    jsonObject.getString("text"),
                    jsonObject.getString("validFrom"),
                    jsonObject.getString("createdOn")
            );
            return document;

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Error in the document conversion", e);
            return null;
        }
    }
}
