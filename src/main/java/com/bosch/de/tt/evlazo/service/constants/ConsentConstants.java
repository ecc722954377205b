package com.bosch.de.tt.evlazo.service.constants;

import android.content.Context;

import app.constants.LeanConstants;

import com.bosch.de.tt.evlazo.R;

import java.util.Locale;

/**
 * Constants only for consent service
 */
public class ConsentConstants extends LeanConstants{

    /**
     * Key under which the usage statistics id is stored
     */
    public static final String USAGE_STATISTICS_ID = "USAGE_STATISTICS_ID";

    /**
     * Styles applied to the HTML content
     */
    public static final String DEFAULT_CSS = "body {font-size: 14; color: white; padding:0px; margin: 0px } "
            + "h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}";

    /**
     * Method to obtain the default tag for country
     * @param context Android application context
     * @return String with the default country code
     */
    public static String getDefaultCountryCode(Context context) {
        // The value comes from the app's string resources, so it follows the resource qualifiers
        // in effect for this context rather than the device locale.
        return context.getResources().getString(R.string.default_country_code);
    }

    /**
     * Method to obtain the default tag for language
     * @param context Android application context
     * @return String with the default language code
     */
    public static String getDefaultLanguageCode(Context context) {
        return context.getResources().getString(R.string.default_language_code);
    }

    /**
     * Method to obtain the phone language
     * @return String with the phone language
     */
    public static String getLanguageCode() {
        // Returns the device default locale's language, which may differ from the resource default
        // above; it can be an empty string if the locale has no language.
        return Locale.getDefault().getLanguage();
    }

    /**
     * Method to obtain the phone country
     * @return String with the phone's country
     */
    public static String getCountryCode() {
        // The country part of the default locale is often empty, for example for a language-only
        // locale, so callers should be ready for "".
        return Locale.getDefault().getCountry();
    }
}
