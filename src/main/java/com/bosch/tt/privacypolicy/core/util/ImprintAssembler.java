/*
 * Maps JSON text to imprint document models. modelsFromJSON parses an array and passes each
 * element through modelFromJSON for the metadata form, which includes revision, name and legal
 * entity. textModelFromJSON builds the same fields plus "text". Each JSONException is logged and
 * yields null instead of propagating.
 */
package com.bosch.tt.privacypolicy.core.util;

import android.util.Log;

import com.bosch.tt.privacypolicy.core.ImprintDocument;
import com.bosch.tt.privacypolicy.core.MetaImprintDocument;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImprintAssembler implements Assembler {

    /**
     * Log output is tagged with DocumentAssembler's simple name, so imprint errors share that tag.
     */
    private static final String LOG_TAG = DocumentAssembler.class.getSimpleName();

    @Override
    public List<MetaImprintDocument> modelsFromJSON(String jsonString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            List<MetaImprintDocument> documentList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into text and parsed again; a failing element adds a
                // null entry instead of stopping the list.
                MetaImprintDocument metaDocument = modelFromJSON(jsonArray.getString(i));
                documentList.add(metaDocument);
            }
            return documentList;

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Error in the meta document list conversion", e);
            return null;
        }
    }

    @Override
    public MetaImprintDocument modelFromJSON(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // revision may be a JSON number or a numeric string, and getInt truncates it, so 2.9
            // or "2.9" both read as 2. A non-numeric string throws, and the whole object becomes
            // null.
            MetaImprintDocument metaDocument = new MetaImprintDocument(
                    jsonObject.getString("id"),
                    jsonObject.getInt("revision"),
                    jsonObject.getString("name"),
                    jsonObject.getString("legalEntity"),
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
    public ImprintDocument textModelFromJSON(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Here the text is the last constructor argument, after createdOn, and the argument
            // order has to match the ImprintDocument constructor.
            ImprintDocument document = new ImprintDocument(
                    jsonObject.getString("id"),
                    jsonObject.getInt("revision"),
                    jsonObject.getString("name"),
                    jsonObject.getString("legalEntity"),
                    jsonObject.getString("country"),
                    jsonObject.getString("language"),
                    jsonObject.getString("validFrom"),
                    jsonObject.getString("createdOn"),
                    jsonObject.getString("text")
            );
            return document;

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Error in the document conversion", e);
            return null;
        }
    }
}
