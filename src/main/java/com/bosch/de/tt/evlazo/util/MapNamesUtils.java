/*
 * Turns raw values into display text by looking up Android string resources named by a prefix plus
 * the value. When no resource exists, the value itself is returned. It also pulls digit or letter
 * runs out of strings with regular expressions. getResourceListByName and
 * getTranslatedOperationMode both route through getStringResourceByName, which LoginUtils also
 * uses for error texts and dump labels.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.bosch.de.tt.evlazo.domain.model.SystemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapNamesUtils {

    /**
     * Fixed display names checked before any resource lookup: "A" shows as "1" and "B" as "2".
     */
    public static final HashMap switchProgramDisplayNames = new HashMap();

    static {
        switchProgramDisplayNames.put("A", "1");
        switchProgramDisplayNames.put("B", "2");
    }
    /**
     * Extracts only numbers from an input string.
     *
     * @param inputString
     *            The string that needs parsing.
     * @return The parsed String.
     */
    public static String extractNumbersFromString(String inputString) {

        String regex = "[0-9]+";
        return extractMatches(inputString, regex);
    }

    /**
     * Extracts only text from an input string.
     *
     * @param inputString
     *            The string that needs parsing.
     * @return The parsed String.
     */
    public static String extractTextFromString(String inputString) {

        String regex = "[a-z A-Z]+";
        return extractMatches(inputString, regex);
    }

    /**
     * Extracts the matches from an input string
     *
     * @param inputString
     *            The string that needs parsing.
     * @return The parsed String.
     */
    public static String extractMatches(String inputString, String regex) {

        // All matches are concatenated in order, e.g. "ab12cd3" with [0-9]+ gives "123" and with
        // the letter pattern gives "abcd". When nothing matches, the input comes back unchanged
        // rather than empty.
        String matchString = "";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(inputString);

        while (m.find()) {
            matchString = matchString + m.group();

            Log.e("MapNamesUtils", "match matchString: " + matchString);
        }

        if (!matchString.isEmpty()) {
            return matchString.trim();
        }
        return inputString;
    }

    public static String getStringResourceByName(Context context, String disposable, String aString) {

        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no resource of that name exists, and getString(0) then
        // throws NotFoundException. That exception is caught, so the bare aString is returned;
        // e.g. prefix "login_exception_" and "7" without a resource give "7".
        int resId = context.getResources().getIdentifier(disposable + aString, "string", packageName);

        String translatedOperationMode = aString;

        try {
            translatedOperationMode = context.getString(resId);
        } catch (Resources.NotFoundException ex) {
            Log.e("MapNamesUtils", "Could not translate - " + aString);
        }
        return translatedOperationMode;
    }

    public static List<String> getResourceListByName(Context context, List<String> listOfOperatorModes) {

        List<String> translatedOperationList = new ArrayList<>();

        for (String operationMode : listOfOperatorModes) {
            // With an empty prefix, each list item must itself be the resource name.
            translatedOperationList.add(getStringResourceByName(context, "", operationMode));
        }

        return translatedOperationList;
    }

    public static int getIntResIdByName(Context context, String disposable, String aString) {

        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(disposable + aString, "id", packageName);

        return resId;
    }

    /**
     * Lookup order is the fixed map, then a string resource named exactly displayName, then
     * displayName itself.
     */
    public static String getSwitchProgramDisplayName(Context context, String displayName) {
        String result = null;
        if (displayName != null) {
            result = (String) switchProgramDisplayNames.get(displayName);
        }
        if (result == null) {
            int resId = context.getResources().getIdentifier(displayName, "string", context.getPackageName());
            if (resId != 0) {
                result = context.getResources().getString(resId);
            } else {
                result = displayName;
            }
        }
        return result;

    }

    public static String getTranslatedOperationMode(Context context, String jsonMode, SystemType systemType) {
        // The key is "opmode_abreviation_", then the system type's string form lower-cased with
        // the English locale so device language cannot change it, then "_" and the mode. For
        // example, type "ABC" and mode "auto" look up opmode_abreviation_abc_auto.
        String operatingModeKey = new StringBuilder("opmode_abreviation_").append(systemType.getStringRepresentation().toLowerCase(Locale.ENGLISH)).append("_").toString();
        return getStringResourceByName(context, operatingModeKey, jsonMode);
    }
}
