/*
 * Extends the base Country class with the languages it supports and a service contact site; the
 * constructor does not set the site, which stays null until setServiceContactSite.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.util.List;

public class Country extends com.bosch.tt.privacypolicy.core.Country {

    public List<String> supportedLanguages;
    public String serviceContactSite;

    public Country(int countryCodeId, String countryName, String countryIsoCode,
            String countryIsoLongCode,
            List<String> supportedLanguages) {
        super(countryCodeId, countryName, countryIsoCode, countryIsoLongCode);
        this.supportedLanguages = supportedLanguages;
    }

    public String getServiceContactSite() {
        return this.serviceContactSite;
    }

    public List<String> getSupportedLanguages() {
        return supportedLanguages;
    }

    public void setServiceContactSite(String url) {
        this.serviceContactSite = url;
    }
}
