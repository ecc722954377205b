package com.bosch.de.tt.evlazo.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Checks if a String contains only printable ASCII characters
     *
     * @param s the String to check
     * @return true if s is not null and contains only printable ASCII characters
     *
     */
    public static boolean isAsciiPrintable(String s) {
        // Null is not printable, but an empty string is printable.
        if (s == null) {
            return false;
        }
        int sz = s.length();
        for (int i = 0; i < sz; i++) {
            if (!isAsciiPrintable(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A string that is not a number makes Float.valueOf throw NumberFormatException.
     */
    public static List<Float> toFloatList(List<String> listOfStrings) {
        List<Float> floats = new ArrayList<>();

        for (String item : listOfStrings) {
            floats.add(Float.valueOf(item));
        }

        return floats;
    }

    /**
     * Checks if a character is printable ASCII
     *
     * @param ch the character to check
     * @return true if ch is in the range 32 - 126 inclusive
     *
     */
    public static boolean isAsciiPrintable(char ch) {
        return ch >= 32 && ch < 127;
    }
}
