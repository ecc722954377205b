/*
 * Drives the TBSO configuration data. createTBSOConfiguration builds a TBSOConfiguration from the
 * stored tariff profile and then starts the option requests. Each create method clears the
 * relevant option lists and asks the ResourceManagerService for data, using the current selections
 * as arguments. Results come back through callback objects built with this model and an integer
 * argument. createTBSOConfiguration must run before any other create method, because they all
 * dereference configuration.
 */
package com.bosch.de.tt.evlazo.mvc.tbso;

import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import app.tasks.TargetResultCallback;

import tbso.ConsentCallback;
import tbso.OptionsCallback;
import tbso.TariffCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Class TBSOModel.
 */
public class TBSOModel extends EvlaZoModel {

    /**
     * Arrays.asList returns fixed-size lists, so adding to or removing from these constants throws
     * UnsupportedOperationException.
     */
    public static final List<String> defaultCurrencies = Arrays.asList("SEK");
    public static final List<String> defaultCountries = Arrays.asList("SE");
    public final ResourceManagerService resourceManagerService;
    public TBSOConfiguration configuration;

    public TBSOModel() {
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
    }

    /**
     * Keeps the elements of list1 that list2 contains, in list1's order, and keeps duplicates from
     * list1. For example, [SE, DE, SE] with [SE] gives [SE, SE]. Elements of list1 are cast to
     * String, so a non-String element throws ClassCastException.
     */
    public static ArrayList intersection(final List list1, final List list2) {

        final ArrayList<String> list = new ArrayList<>();

        for (final String t : (List<String>) list1) {
            if (list2.contains(t)) {
                list.add(t);
            }
        }

        return list;
    }

    /**
     * Replaces any earlier configuration object, so references to the old one no longer reflect
     * later updates.
     */
    public void createTBSOConfiguration() {
        configuration = new TBSOConfiguration();
        configuration.updateValues(resourceManagerService.getStoredTariffProfile());

        // The listener from EvlaZoModel is notified only when all four stored selections are
        // non-null. The country request below is sent in either case.
        if (configuration.arePropertiesFilled()) {
            listener.onSuccessNotification(false);
        }

        createTBSOCountriesOptions();
    }

    /**
     * Requests the countries.
     */
    public void createTBSOCountriesOptions() {
        // Clearing countries cascades, so every lower option list is empty before the request goes
        // out.
        configuration.clearCountryList();
        resourceManagerService.requestCountries(new OptionsCallback(this, 1));
    }

    /**
     * Requests the currencies for the selected country and provider.
     */
    public void createTBSOCurrenciesOptions() {
        // Sends the current country and provider even if they are null. Only the currency and
        // tariff name lists are cleared.
        configuration.clearCurrencyList();
        resourceManagerService.requestCurrencies(configuration.getSelectedCountry(),
                configuration.getSelectedProvider(), new TariffCallback(this, 0));
    }

    public void createTBSOProvidersOptions() {
        configuration.clearProviderList();

        // Clearing the provider list cascades to the currency and tariff name lists.
        resourceManagerService.requestProviders(configuration.getSelectedCountry(), new TargetResultCallback(this, 4));
    }

    /**
     * Clears no list and requests the profile for all four current selections.
     */
    public void createTBSOTariffInformation() {
        resourceManagerService.requestTariffProfile(configuration.getSelectedCountry(),
                configuration.getSelectedProvider(),
                configuration.getSelectedCurrency(),
                configuration.getSelectedTariffName(),
                new TariffCallback(this, 1));
    }

    public void createTBSOTariffNameOptions() {

        // Only the tariff name list is cleared. Selections are kept.
        configuration.clearNameList();

        resourceManagerService.requestTariffNames(configuration.getSelectedCountry(),
                configuration.getSelectedProvider(),
                configuration.getSelectedCurrency(),
                new OptionsCallback(this, 0));
    }

    /**
     * Gets the TBSO configuration.
     *
     * @return the tbso configuration
     */
    public TBSOConfiguration getTBSOConfiguration() {
        return configuration;
    }

    /**
     * Changes the TBSO state.
     */
    public void setTBSOEnabled(final boolean active) {
        // Fetches the service again through the factory instead of using the field; the result
        // arrives through ConsentCallback along with the requested value.
        ServiceFactory.getInstance().getResourceManagerService().changeTBSOState(active, new ConsentCallback(this, active));
    }
}
