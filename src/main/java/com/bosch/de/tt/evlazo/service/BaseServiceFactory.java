/*
 * Abstract factory from which the app gets each service. Subclasses supply every getter, while the
 * constructor builds one RealUserStatisticService into a public field.
 */
package com.bosch.de.tt.evlazo.service;

import app.billing.BillingManager;

public abstract class BaseServiceFactory {
    public UserStatisticService userStatisticService;

    public BaseServiceFactory() {
        // Built without Firebase, so initializeUserStatisticsManager must run before its analytics
        // calls, which use a field left null until then.
        this.userStatisticService = new RealUserStatisticService();
    }

    public abstract AdministrationService getAdministrationService();

    public abstract AlarmService getAlarmService();

    public abstract BillingManager getBillingService();

    public abstract ConsentService getConsentService();

    public abstract MigrationService getLocalStorageMigrationService();

    public abstract LocalStorageService getLocalStorageService();

    public abstract LocalizationService getLocalizationService();

    public abstract ResourceManagerService getResourceManagerService();

    public abstract SessionCacheService getSessionCacheService();

    public abstract UserStatisticService getUserStatisticService();
}
