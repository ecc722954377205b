/*
 * Reads a JSON file from the app's assets and parses it as a JSON array or as a JSON object. Both
 * methods follow the same path: open the asset, join its lines, close the streams, then parse. A
 * read or parse failure is logged and becomes a null result instead of an exception.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileManagerUtil {

  private static final String TAG = "FileManagerUtil";

  /**
   * Returns the parsed array, or null when the asset can't be read or its text isn't a valid JSON
   * array.
   */
  public static JSONArray jsonArrayFromFile(final Context context, final String filePath) {
    JSONArray result = null;
    final StringBuilder stringBuilder = new StringBuilder();
    InputStream is = null;
    InputStreamReader isr = null;
    BufferedReader br = null;

    try {
      is = context.getResources().getAssets().open(filePath, AssetManager.ACCESS_RANDOM);
      isr = new InputStreamReader(is);
      br = new BufferedReader(isr);

      // Line breaks are dropped while joining. JSON treats them as whitespace, so a file holding
      // "[1," and "2]" on two lines still parses as [1,2].
      for (String line = br.readLine(); line != null; line = br.readLine()) {
        stringBuilder.append(line);
      }

    } catch (final Exception e) {
      // A read failure is only logged. Whatever was read so far stays in the builder, and the
      // parse below decides the result.
      Log.e(TAG, "Error in file reading!", e);
    } finally {
      try {
        if (isr != null) {
          isr.close();
        }
        if (is != null) {
          is.close();
        }
        if (br != null) {
          br.close();
        }
      } catch (final Exception e) {
        Log.e(TAG, "Error in stream closeing", e);
      }
    }

    try {
      // An empty builder, as left by a failed open, is not valid JSON, so this throws and the
      // method returns null.
      result = new JSONArray(stringBuilder.toString());
    } catch (JSONException e) {
      Log.e(TAG, "Error in json conversion", e);
      return null;
    }

    return result;
  }

  /**
   * Works like jsonArrayFromFile, but the top-level value must be a JSON object.
   */
  public static JSONObject jsonObjectFromFile(final Context context, final String filePath) {
    JSONObject result = null;
    final StringBuilder stringBuilder = new StringBuilder();
    InputStream is = null;
    InputStreamReader isr = null;
    BufferedReader br = null;

    try {
      is = context.getResources().getAssets().open(filePath, AssetManager.ACCESS_RANDOM);
      isr = new InputStreamReader(is);
      br = new BufferedReader(isr);

      for (String line = br.readLine(); line != null; line = br.readLine()) {
        stringBuilder.append(line);
      }

    } catch (final Exception e) {
      Log.e(TAG, "Error in file reading!", e);
    } finally {
      try {
        if (isr != null) {
          isr.close();
        }
        if (is != null) {
          is.close();
        }
        if (br != null) {
          br.close();
        }
      } catch (final Exception e) {
        Log.e(TAG, "Error in stream closeing", e);
      }
    }

    try {
      result = new JSONObject(stringBuilder.toString());
    } catch (JSONException e) {
      Log.e(TAG, "Error in json conversion", e);
      return null;
    }

    return result;
  }
}
