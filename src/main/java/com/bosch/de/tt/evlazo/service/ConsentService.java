package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;
import com.bosch.tt.privacypolicy.core.TTImprintProvider;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;

import java.util.List;

public interface ConsentService {
    /**
     * Picks the provider's meta document that matches the given language tag.
     */
    Model getMetaDocumentForCurrentLocale(TTBaseProvider provider , String languageTag);

    /**
     * Propose the user to accept a privacy policy if he hasn't done so already.
     *
     * @param listener  A listener to be notified in case the screen has just been displayed.
     * @param userLanguageTag The tag of the current user's language
     */
    void presentPrivacyPolicyIfNeeded(ConsentDisplayListener listener, String userLanguageTag);

    /**
     * Propose the user to accept the terms of use if he hasn't done so already.
     *
     * @param listener  A listener to be notified in case the screen has just been displayed.
     * @param userLanguageTag The tag of the current user's language
     */
    void presentTermsOfUseIfNeeded(ConsentDisplayListener listener, String userLanguageTag);

    /**
     * Propose the user to accept the usage statistics if he hasn't done so already.
     *
     * @param listener  A listener to be notified in case the screen has just been displayed.
     * @param userLanguageTag The tag of the current user's language
     */
    void presentUsageStatisticsIfNeeded(ConsentDisplayListener listener, String userLanguageTag);

    /**
     * @return Get a list of all countries currently supported.
     */
    List<Country> getAvailableCountries();

    /**
     * @return The current selected country.
     */
    Country getSelectedCountry();

    /**
     * @return The selected country by code
     * @param countryCode The user selected country
     */
    Country getSelectedCountry(String countryCode);

    /**
     * These providers give the documents and activities behind the consent screens.
     */
    TTImprintProvider getImprintProvider();

    TTActivityProvider getUsageStatisticsProvider();

    TTPrivacyProvider getTermsOfUseProvider();

    TTPrivacyProvider getPrivacyProvider();

    /**
     * Gives the provider for time-based tariff optimisation terms.
     */
    TTActivityProvider getTbsoTermsProvider();

    TTActivityProvider getPushTermsProvider();

    /**
     * @param listener The listener to be notified once the presentation of the country selector
     * has finished.
     *
     * @param userLanguageTag The tag of the current user's language
     */
    void presentCountrySelectorIfNeeded(ConsentDisplayListener listener, String userLanguageTag);
}
