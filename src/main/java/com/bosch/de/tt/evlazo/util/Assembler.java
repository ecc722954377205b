package com.bosch.de.tt.evlazo.util;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains an assembler for creating model objects with data from different sources.
 */
public class Assembler {
    private static final String TAG = "Assembler";

    /**
     * Creates a list of country objects from the given JSON array.
     *
     * @param context Calling context.
     * @param data country JSON array
     * @return {@code List<Country>} List of countries. null if any parsing error occurs.
     */
    public static List<Country> countryListFromJsonArray(final Context context, final JSONArray data) {
        try {
            final int numberOfCountries = data.length();
            final List<Country> result = new ArrayList<>(numberOfCountries);
            for (int i = 0; i < numberOfCountries; i++) {
                // Each element is read as a string and parsed again as an object. An element that
                // is not valid JSON text makes the whole list null.
                result.add(countryFromJsonObject(context, new JSONObject(data.getString(i))));
            }
            return result;
        } catch (JSONException e) {
            Log.e(TAG, "Error in the country list conversion", e);
            return null;
        }
    }

    /**
     * Creates a country object from the given JSON object.
     *
     * @param context Calling context.
     * @param data country JSON object
     * @return Country Parsed country. null if any parsing error occurs.
     */
    public static Country countryFromJsonObject(final Context context, final JSONObject data) {
        try {
            final String countryImageName = data.getString("image_name");
            // getIdentifier returns 0 when no drawable named flag_<image_name> exists. In practice
            // getString throws on a missing key rather than returning null.
            final int flagId =
                    countryImageName != null
                            ? context
                            .getResources()
                            .getIdentifier(
                                    "flag_" + countryImageName,
                                    "drawable",
                                    context.getPackageName())
                            : 0;
            final String language = data.getString("language");
            final String countryCode = data.getString("code");
            // The app's language_code resource decides the language in which the country name is
            // shown.
            final String locale = context.getString(R.string.language_code);
            Locale currentLocale = new Locale("", countryCode);
            final String[] localeBase = locale.split("-");
            // This handles the case of e.g. en-CA
            String languageTag = localeBase[0];
            // This keeps the first part and any middle parts, and drops the last two. For "en-CA"
            // or "de" the loop never runs, so the tag is the first part only.
            for (int i = 1; i < localeBase.length - 2; i++) {
                languageTag += "-" + localeBase[i];
            }

            // The last part is used as the region. With a single part such as "de", the language
            // and the region both become "de".
            final Locale systemLocale = new Locale(languageTag, localeBase[localeBase.length - 1]);
            final String countryName = currentLocale.getDisplayCountry(systemLocale);
            // A missing supported_languages array throws, and the whole country becomes null.
            final JSONArray array = data.getJSONArray("supported_languages");
            final List<String> languages = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                languages.add(array.getString(i));
            }

            final Country country = new Country(flagId, countryName, countryCode, language, languages);

            // checks existence of the service contact site in json country object
            if (data.has("service_contact_site")) {
                country.setServiceContactSite(data.getString("service_contact_site"));
            }

            return country;
        } catch (JSONException e) {
            Log.e(TAG, "Error in the country conversion", e);
            return null;
        }
    }
}
