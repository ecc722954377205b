package com.bosch.de.tt.evlazo.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an asset file as a UTF-8 string in one read.
 */
public class FileUtils {

  /**
   * This function is used to load a json file from the assets folder
   *
   * @param context
   * @param jsonFilePath - path of json file inside the assets folder
   * @return json text, or null if reading failed
   */
  public static String loadJsonFromAssets(Context context, final String jsonFilePath) {
    String json = null;
    try {
      final InputStream is = context.getAssets().open(jsonFilePath);
      // available() is taken as the full file size and a single read() fills the buffer; a short
      // read would leave trailing zero bytes.
      final int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, "UTF-8");
    } catch (final IOException ex) {
      Log.e("FileUtils", ex.getMessage(), ex);
      return null;
    }
    return json;
  }
}
