/*
 * Holds the state of a four-level selection chain (country, provider, currency, tariff name), with
 * one option list per level plus the stored enable state. The clear methods cascade down the
 * chain. Clearing a level's list or selection also clears every level below it, so nothing lower
 * is left over from an earlier choice. updateValues loads the four selections and the state from a
 * stored profile. arePropertiesFilled reports whether all four selections are present.
 */
package com.bosch.de.tt.evlazo.mvc.tbso;

import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.util.ArrayList;
import java.util.List;

public class TBSOConfiguration {

    public TBSOState tbsoState;
    public String selectedCountry;
    public String selectedProvider;
    public String selectedCurrency;
    public String selectedTariffName;
    public List<String> countryList = new ArrayList<>();
    public List<String> providerList = new ArrayList<>();
    public List<String> currencyList = new ArrayList<>();
    public List<String> tariffNameList = new ArrayList<>();

    /**
     * Empties the countries and, through clearProviderList and clearCurrencyList, the provider,
     * currency and tariff name lists as well.
     */
    public void clearCountryList() {
        countryList.clear();
        clearProviderList();
    }

    /**
     * Also empties the tariff name list, since tariff names depend on the chosen currency.
     */
    public void clearCurrencyList() {
        currencyList.clear();
        clearNameList();
    }

    public void clearProviderList() {
        providerList.clear();
        clearCurrencyList();
    }

    /**
     * Nulls the country and, through the chain, the provider, currency and tariff name selections.
     * The option lists are left as they are.
     */
    public void clearSelectedCountry() {
        selectedCountry = null;
        clearSelectedProvider();
    }

    /**
     * Nulls the currency and the tariff name. The country and provider stay as they are.
     */
    public void clearSelectedCurrency() {
        selectedCurrency = null;
        clearSelectedTariffName();
    }

    public void clearSelectedProvider() {
        selectedProvider = null;
        clearSelectedCurrency();
    }

    /**
     * Overwrites all four selections and the state from the profile. The option lists are not
     * touched.
     */
    public void updateValues(final TariffProfile profile) {
        tbsoState = profile.getEnabled();
        selectedCountry = profile.getCountry();
        selectedProvider = profile.getProvider();
        selectedCurrency = profile.getCurrency();
        selectedTariffName = profile.getTariffName();
    }

    /**
     * Checks only for null, so the literal string "none" counts as filled here.
     * TBSOManagementFragment.isValueSet treats that string as unset.
     */
    public boolean arePropertiesFilled() {
        return selectedCountry != null && selectedCurrency != null && selectedProvider != null && selectedTariffName != null;
    }

    public List<String> getCountryList() {
        return countryList;
    }

    public List<String> getCurrencyList() {
        return currencyList;
    }

    public List<String> getProviderList() {
        return providerList;
    }

    public String getSelectedCountry() {
        return selectedCountry;
    }

    public String getSelectedCurrency() {
        return selectedCurrency;
    }

    public String getSelectedProvider() {
        return selectedProvider;
    }

    public String getSelectedTariffName() {
        return selectedTariffName;
    }

    public TBSOState getTbsoState() {
        return tbsoState;
    }

    /**
     * These setters replace the list reference. Later clear calls empty the very list that was
     * passed in, and any other holder of that list sees the change.
     */
    public void setCountryList(final List<String> countryList) {
        this.countryList = countryList;
    }

    public void setCurrencyList(final List<String> currencyList) {
        this.currencyList = currencyList;
    }

    public void setProviderList(final List<String> providerList) {
        this.providerList = providerList;
    }

    public void setSelectedCountry(final String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public void setSelectedCurrency(final String selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    public void setSelectedProvider(final String selectedProvider) {
        this.selectedProvider = selectedProvider;
    }

    public void setTbsoState(final TBSOState tbsoState) {
        this.tbsoState = tbsoState;
    }

    public void clearNameList() {
        tariffNameList.clear();
    }

    public void clearSelectedTariffName() {
        selectedTariffName = null;
    }

    public List<String> getTariffNameList() {
        return tariffNameList;
    }

    /**
     * The argument is stored as the tariff name whatever the parameter is called.
     */
    public void setSelectedTariffName(final String selectedRegion) {
        selectedTariffName = selectedRegion;
    }

    public void setTariffNameList(final List<String> nameList) {
        tariffNameList = nameList;
    }
}
