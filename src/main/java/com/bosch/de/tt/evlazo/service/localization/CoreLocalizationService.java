/*
 * Resolves string resources for a country by choosing a locale from the device language and from
 * the country's supported and default languages. It then reads the text through a Context
 * configured for that locale. getString builds a candidate locale, and isTranslatedIn tests
 * whether the resource text there differs from the default text. getLocalizedResources supplies
 * the localized Resources for both steps.
 */
package com.bosch.de.tt.evlazo.service.localization;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.service.LocalizationService;

import java.util.Locale;

public class CoreLocalizationService implements LocalizationService {
    public Context context;

    public CoreLocalizationService(Context context) {
        // Keeps the application context rather than a shorter-lived context passed in by the
        // caller.
        this.context = context.getApplicationContext();
    }

    public final Resources getLocalizedResources(Locale desiredLocale) {
        Configuration conf = context.getResources().getConfiguration();
        // The configuration is copied before setLocale, so the app context's own configuration
        // stays unchanged.
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    public final boolean isTranslatedIn(int resId, Locale desiredLocale) {
        // the current system locale always counts as translated
        Locale systemLocale = Locale.getDefault();
        boolean isSameLanguage = systemLocale.getLanguage().equals(desiredLocale.getLanguage());
        boolean isSameCountry = systemLocale.getCountry().equals(desiredLocale.getCountry());
        if (isSameLanguage && isSameCountry) return true;

        // A locale without its own translation yields the same text as the default, so an
        // unchanged string counts as untranslated unless the language matches the system one.
        // Example: with system de-DE and equal strings, desired fr-FR gives false and desired
        // de-AT gives true.
        String defaultString = context.getString(resId);
        String localizedString = getLocalizedResources(desiredLocale).getString(resId);

        boolean isTranslatedInDesiredLang = !defaultString.equals(localizedString);
        boolean isSystemLocaleIndifferent = defaultString.equals(localizedString) && systemLocale.getLanguage().equals(desiredLocale.getLanguage());

        boolean isTranslated = isTranslatedInDesiredLang || isSystemLocaleIndifferent;
        return isTranslated;
    }

    @Override
    public String getString(int resId, Country country) {
        String language = Locale.getDefault().getLanguage();
        return getString(resId, language, country);
    }

    @Override
    public String getString(int resId, String language, Country country) {
        language = language.toLowerCase();

        // "nn" is replaced with "no", so language "nn" with country code "no" is checked as
        // "no-NO" against the supported languages.
        if ("nn".equals(language)) {
            language = "no";
        }

        String countryCode = country.getCode().toUpperCase();

        String fullLanguage = String.format("%s-%s", language, countryCode);

        Locale locale = new Locale(language, countryCode);

        boolean isSupportedLanguage = country.getSupportedLanguages().contains(fullLanguage);
        if (!isSupportedLanguage || !isTranslatedIn(resId, locale)) {
            // Falls back to the country's default language, which is split on "-" and must
            // therefore have the form language-COUNTRY; for example, "de-AT" gives locale de_AT.
            language = country.getLanguage().split("-")[0].toLowerCase();

            if ("nn".equals(language)) {
                language = "no";
            }

            countryCode = country.getLanguage().split("-")[1]
                    .toUpperCase();
            locale = new Locale(language, countryCode);

            if (!isTranslatedIn(resId, locale)) {
                language = country.getLanguage().split("-")[0].toLowerCase();
                if ("nn".equals(language)) {
                    language = "no";
                }

                countryCode = country.getLanguage().split("-")[1]
                        .toUpperCase();
                locale = new Locale(language, countryCode);
                if (!isTranslatedIn(resId, locale)) {
                    locale = null;
                }
            }
        }

        // When no candidate locale passes, locale is null and the app's default string is
        // returned.
        String value = null;
        if (locale != null) {
            if (isTranslatedIn(resId, locale)) {
                value = getLocalizedResources(locale).getString(resId);
            }
        } else {
            value = context.getString(resId);
        }
        return value;
    }
}
