/*
 * Checks that ServiceFactory stays one instance whose init, called again, rebuilds its services in
 * place for demo or real mode. assertBuilt checks, for each mode, the instance identity, the demo
 * flag, that none of the twelve services is null, and which persistence store the resource manager
 * and the administration service hold.
 */
package com.bosch.de.tt.evlazo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bosch.de.tt.evlazo.BuildConfig;
import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, service part: the application's start builds every service; init rebuilds them for demo and real mode. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

    @Test
    public void applicationStartAndInitBuildEveryServiceInBothModes() {
        Context app = RuntimeEnvironment.getApplication();
        // Under Robolectric the application is EvlaZoData, whose onCreate has already run when the
        // test starts.
        assertTrue(app instanceof EvlaZoData);
        // EvlaZoData.onCreate (run by the host) has initialised the factory
        ServiceFactory factory = ServiceFactory.getInstance();
        // The starting mode follows BuildConfig.DEBUG.
        assertBuilt(factory, BuildConfig.DEBUG);

        // init is called twice, switching to demo and then back to real mode on the same
        // application context.
        ServiceFactory.init(app, true);
        assertBuilt(factory, true);
        ServiceFactory.init(app, false);
        assertBuilt(factory, false);
    }

    private static void assertBuilt(ServiceFactory factory, boolean demo) {
        // The same instance after init shows that init rebuilds the existing factory rather than
        // replacing it.
        assertSame(factory, ServiceFactory.getInstance());
        assertEquals(demo, factory.isDemo());
        // Every getter must return a service after each init; a single null fails the test.
        for (Object service : new Object[] {factory.getAdministrationService(), factory.getAlarmService(),
                factory.getBillingService(), factory.getConfigurationService(), factory.getConsentService(),
                factory.getLocalStorageMigrationService(), factory.getLocalStorageService(),
                factory.getLocalizationService(), factory.getRefresherService(), factory.getResourceManagerService(),
                factory.getSessionCacheService(), factory.getUserStatisticService()}) {
            assertNotNull(service);
        }
        // the demo flag chooses the resource manager's store; gateway administration always keeps Realm
        assertSame(demo ? factory.demoPersistenceStore : factory.realmPersistenceStore,
                ((CoreResourceManagerService) factory.getResourceManagerService()).persistenceStoreService);
        // The casts reach each implementation's persistenceStoreService field; a different
        // implementation class would fail with ClassCastException.
        assertSame(factory.realmPersistenceStore,
                ((GatewayAdministrationService) factory.getAdministrationService()).persistenceStoreService);
    }
}
