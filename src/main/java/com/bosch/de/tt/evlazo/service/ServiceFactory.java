/*
 * Holds one process-wide set of app services behind a static instance, which init must create
 * before getInstance returns anything but null. The constructor builds only the parts kept for the
 * object's whole life: both persistence stores and the administration service, which is wired to
 * the Realm store. Each init call then rebuilds every other service, picking the demo or Realm
 * store by the demo flag and passing shared dependencies in creation order. The getters return the
 * fields as they stand, so a service read before init is null.
 */
package com.bosch.de.tt.evlazo.service;

import android.content.Context;

import app.billing.BillingManager;

import com.bosch.de.tt.evlazo.service.alarm.galarm.GAlarmService;
import com.bosch.de.tt.evlazo.service.comprovider.ComProviderRequestService;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.GatewayCriteriaBuilder;
import com.bosch.de.tt.evlazo.service.configuration.EvlaZoConfigurationService;
import com.bosch.de.tt.evlazo.service.consent.GDPRConsentService;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.evlazo.service.data.PersistenceStoreService;
import com.bosch.de.tt.evlazo.service.data.demo.DemoPersistenceStoreService;
import com.bosch.de.tt.evlazo.service.data.realm.RealmPersistenceStoreService;
import com.bosch.de.tt.evlazo.service.localization.CoreLocalizationService;
import com.bosch.de.tt.evlazo.service.localstorage.CoreLocalStorageService;
import com.bosch.de.tt.evlazo.service.refresher.ComProviderRefresherService;
import com.bosch.de.tt.evlazo.service.session.CoreSessionCacheService;
import com.bosch.de.tt.evlazo.service.sharedpreferencesmigration.LocalStorageMigrationService;
import com.bosch.de.tt.evlazo.service.tariff.GTariffService;

public class ServiceFactory extends BaseServiceFactory {

    /**
     * Null until the first init call; later init calls keep this object and only replace its
     * services.
     */
    public static ServiceFactory instance;

    public final GatewayAdministrationService administrationService;

    public final DemoPersistenceStoreService demoPersistenceStore;

    public GAlarmService alarmService;

    public BillingManager billingService;

    public ComProviderRefresherService refresherService;

    public ComProviderRequestService comProviderRequestService;

    public Boolean demo;

    public CoreLocalStorageService localStorageService;

    public LocalStorageMigrationService localStorageMigrationService;

    public EvlaZoConfigurationService configurationService;

    public CoreResourceManagerService resourceManagerService;

    public CoreSessionCacheService sessionCacheService;

    public CoreLocalizationService localizationService;

    public final RealmPersistenceStoreService realmPersistenceStore;

    public GDPRConsentService consentService;

    public ServiceFactory(Context context) {
        // userStatisticService is not declared here and is initialized with the context before any
        // field of this class is set.
        userStatisticService.initializeUserStatisticsManager(context);

        demoPersistenceStore = new DemoPersistenceStoreService();
        realmPersistenceStore = new RealmPersistenceStoreService(context);

        // Built once here, before any demo flag is known, so the administration service uses the
        // Realm store in both modes.
        administrationService =
                new GatewayAdministrationService(context, realmPersistenceStore);
    }

    /**
     * Synchronized so that concurrent calls cannot create two instances or interleave the
     * rebuilding. Calling it again, for example to switch from demo to live, keeps the instance
     * and both stores but replaces every service created below.
     */
    public static synchronized void init(final Context context, final boolean demo) {
        if (instance == null) {
            instance = new ServiceFactory(context);
        }

        // Example: init(ctx, true) hands DemoPersistenceStoreService to the resource manager and
        // the migration service, while init(ctx, false) hands them the Realm store.
        PersistenceStoreService persistenceStore = (demo) ? instance.demoPersistenceStore :
                instance.realmPersistenceStore;

        instance.comProviderRequestService = new ComProviderRequestService(context,
                new GatewayCriteriaBuilder());

        instance.refresherService = new ComProviderRefresherService(context.getApplicationContext());

        // Must come after the request service is created, because that same instance is shared by
        // the resource manager and the tariff service.
        instance.resourceManagerService =
                new CoreResourceManagerService(context, instance.comProviderRequestService,
                        persistenceStore, new GTariffService(context,
                        instance.comProviderRequestService));
        instance.alarmService = new GAlarmService(context);
        instance.configurationService = new EvlaZoConfigurationService(context);
        instance.localStorageMigrationService = new LocalStorageMigrationService(context, persistenceStore);
        instance.localStorageService = new CoreLocalStorageService(context);
        instance.sessionCacheService = new CoreSessionCacheService();
        instance.localizationService = new CoreLocalizationService(context);
        // Depends on localStorageService, so it has to stay after that line.
        instance.consentService = new GDPRConsentService(context, instance.localStorageService);
        instance.billingService = new BillingManager(context);

        // Reads the usage-statistics setting from the local storage service created above, so it
        // must follow it; the statistics service set up in the constructor is only switched on or
        // off here.
        instance.userStatisticService.setEnabled(
                instance.localStorageService.isUsageStatisticsEnabled());

        // Written last, so isDemo matches the store chosen above.
        instance.demo = demo;
    }

    /**
     * Returns null if init has not run yet.
     */
    public static synchronized ServiceFactory getInstance() {
        return instance;
    }

    @Override
    public AdministrationService getAdministrationService() {
        return administrationService;
    }

    @Override
    public AlarmService getAlarmService() {
        return alarmService;
    }

    @Override
    public BillingManager getBillingService() {
        return billingService;
    }

    public ConfigurationService getConfigurationService() {
        return configurationService;
    }

    @Override
    public ConsentService getConsentService() {
        return consentService;
    }

    @Override
    public MigrationService getLocalStorageMigrationService() {
        return localStorageMigrationService;
    }

    @Override
    public LocalStorageService getLocalStorageService() {
        return localStorageService;
    }

    @Override
    public LocalizationService getLocalizationService() {
        return localizationService;
    }

    public RefresherService getRefresherService() {
        return refresherService;
    }

    @Override
    public ResourceManagerService getResourceManagerService() {
        return resourceManagerService;
    }

    public boolean isDemo() {
        return demo;
    }

    @Override
    public SessionCacheService getSessionCacheService() {
        return sessionCacheService;
    }

    @Override
    public UserStatisticService getUserStatisticService() {
        return userStatisticService;
    }
}
