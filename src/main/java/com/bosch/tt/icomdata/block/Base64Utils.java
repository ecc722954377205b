/*
 * Converts text to and from Base64 without line wrapping, using the Android Base64 class, and
 * returns the result as a UTF-8 string.
 */
package com.bosch.tt.icomdata.block;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

public class Base64Utils {

    /**
     * Logger to log information.
     */
    public static final Logger logger = Logger.getLogger(Base64Utils.class.getName());

    /**
     * Charset name used to build the result strings.
     */
    public final static String ENCODING = "UTF-8";

    public final static String BASE_64 = "base64";

    public static String encode(String encodeText) {

        // Stays null if the charset lookup fails, so callers can receive null.
        String s = null;
        try {
            // flag 2: encode without line wrapping
            s = new String(Base64.encode(encodeText.getBytes(), 2), ENCODING);
        }
        catch (UnsupportedEncodingException e) {
            // A null input throws NullPointerException from getBytes, which this catch does not
            // handle.
            logger.severe(e.getMessage());
        }
        return s;
    }

    public static String decode(String decodeText) {

        // Invalid Base64 makes the Android decoder throw IllegalArgumentException, which is not
        // caught here.
        String s = null;
        try {
            // flag 2: input without line wrapping
            s = new String(Base64.decode(decodeText.getBytes(), 2), ENCODING);
        }
        catch (UnsupportedEncodingException e) {
            logger.severe(e.getMessage());
        }
        return s;
    }

}
