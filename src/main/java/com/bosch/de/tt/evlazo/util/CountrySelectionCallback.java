/*
 * Consent step machine for the login flow. Each call that reports no shown screen advances step
 * and asks the consent service for the next document, passing itself as the listener so that the
 * service calls back here. After the third document it stores the country and opens the welcome or
 * login screen. A call that reports a shown screen does not advance step, so the flow pauses until
 * that screen starts it again.
 */
package com.bosch.de.tt.evlazo.util;

import android.app.Activity;
import android.content.Intent;

import com.bosch.de.tt.evlazo.mvc.login.LoginController;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.service.ConsentDisplayListener;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

/**
 * Continues the login flow after the country check: privacy policy, terms of use and usage
 * statistics are offered one after the other; once none of them needs to be shown the app goes
 * on to the welcome screen (no stored gateway) or the login screen. A consent screen that is shown
 * restarts the flow itself (LoginUtils.loginProxy) when it is done.
 */
public final class CountrySelectionCallback implements ConsentDisplayListener {

    public final String countryCode;
    public final ConsentService consentService;
    /**
     * True when the flow is started from the splash screen.
     */
    public final boolean checkUrl;
    public final Activity activity;
    /**
     * Number of answers without a shown screen so far; starts at 0.
     */
    public int step;

    public CountrySelectionCallback(String countryCode, ConsentService consentService, boolean checkUrl, Activity activity) {
        this.countryCode = countryCode;
        this.consentService = consentService;
        this.checkUrl = checkUrl;
        this.activity = activity;
    }

    @Override
    public void onConsentDisplay(Boolean isScreenDisplayed) {
        // A null answer counts as not shown and advances the flow.
        if (Boolean.TRUE.equals(isScreenDisplayed)) {
            // The shown screen takes over the flow.
            return;
        }
        // Example: starting from 0, three calls with false ask in turn for the privacy policy (1),
        // the terms of use (2) and the usage statistics (3), and a fourth such call navigates (4).
        step++;
        switch (step) {
            case 1:
                consentService.presentPrivacyPolicyIfNeeded(this, countryCode);
                break;
            case 2:
                consentService.presentTermsOfUseIfNeeded(this, countryCode);
                break;
            case 3:
                consentService.presentUsageStatisticsIfNeeded(this, countryCode);
                break;
            default:
                navigate();
                break;
        }
    }

    private void navigate() {
        // Every document of the country is answered: the country is kept for the next start.
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry(countryCode);
        Intent intent;
        if (ServiceFactory.getInstance().getAdministrationService().getAllGateway().size() == 0) {
            intent = new Intent(activity, WelcomeController.class);
        } else {
            intent = new Intent(activity, LoginController.class);
        }
        LoginUtils.createIntent(activity, intent);
    }
}
