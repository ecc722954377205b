/*
 * Turns JSON text into activity document models. modelsFromJSON parses an array and passes each
 * element through modelFromJSON to build the metadata-only form. textModelFromJSON builds the full
 * document, which also carries the "text" key. Each method catches JSONException, logs it and
 * returns null instead of throwing.
 */
package com.bosch.tt.privacypolicy.core.util;

import android.util.Log;

import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.MetaActivityDocument;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAssembler implements Assembler {

    /**
     * Log output is tagged with DocumentAssembler's simple name, so errors from this class appear
     * under that tag.
     */
    private static final String LOG_TAG = DocumentAssembler.class.getSimpleName();

    @Override
    public List<MetaActivityDocument> modelsFromJSON(String jsonString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            List<MetaActivityDocument> documentList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                // getString turns an object element back into text, which modelFromJSON parses
                // again. A malformed element becomes a null entry rather than ending the loop, so
                // a non-null list may still contain nulls.
                MetaActivityDocument metaDocument = modelFromJSON(jsonArray.getString(i));
                documentList.add(metaDocument);
            }
            return documentList;

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Error in the meta document list conversion", e);
            // Reached when the input is not a JSON array at all; an input of "[]" instead returns
            // an empty list.
            return null;
        }
    }

    @Override
    public MetaActivityDocument modelFromJSON(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Any missing key, or a revision that cannot be read as a number, throws and maps the
            // whole object to null; extra keys in the JSON are ignored.
            MetaActivityDocument metaDocument = new MetaActivityDocument(
                    jsonObject.getString("activityId"),
                    jsonObject.getInt("revision"),
                    jsonObject.getString("name"),
                    jsonObject.getString("country"),
                    jsonObject.getString("language"),
                    jsonObject.getString("validFrom"),
                    jsonObject.getString("timestamp")
            );
            return metaDocument;

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Error in the meta document conversion", e);
            return null;
        }
    }

    @Override
    public ActivityDocument textModelFromJSON(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            ActivityDocument document = new ActivityDocument(
                    jsonObject.getString("activityId"),
                    jsonObject.getInt("revision"),
                    jsonObject.getString("name"),
                    jsonObject.getString("country"),
                    jsonObject.getString("language"),
                    jsonObject.getString("validFrom"),
                    jsonObject.getString("timestamp"),
                    jsonObject.getString("text")
            );
            return document;

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Error in the document conversion", e);
            return null;
        }
    }
}
