/*
 * Model behind the system screen that starts the gateway start-up sequence.
 * initializeSystemProperties requests the bus type, starts periodic refreshing and migrates the
 * push token for the current gateway. onSystemInfoLoaded loads the configuration for the system
 * type, bus type and HMI800Lite flag, then requests the date and time. usingDeviceDateTime is a
 * plain flag with a getter and setter.
 */
package com.bosch.de.tt.evlazo.mvc.system;

import app.system.callbacks.GcmTokenMigrationCallback;
import app.system.callbacks.SystemModelInitCallback;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.exception.ConfigurationException;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.service.ConfigurationService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

public class SystemModel extends EvlaZoModel {

    public final ResourceManagerService resourceManagerService;

    public boolean usingDeviceDateTime = false;

    public SystemModel() {
        this.resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
    }

    public void initializeSystemProperties() {
        // The bus-type request and the date-time request below both use SystemModelInitCallback,
        // told apart by the second argument: 0 here and 1 there.
        ServiceFactory.getInstance().getResourceManagerService().getSystemBusType(new SystemModelInitCallback(this, 0));
        final ServiceFactory services = ServiceFactory.getInstance();
        services.getRefresherService().startRefreshing();
        services.getAlarmService()
            .migrateTokenIfNeeded(new GcmTokenMigrationCallback(0), services.getResourceManagerService()
                .getCurrentGateway());
    }

    public final void onSystemInfoLoaded() {
        final ConfigurationService configurationService = ServiceFactory.getInstance().getConfigurationService();
        // This local shadows the field of the same name; both come from ServiceFactory.
        final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

        final SystemType systemType = resourceManagerService.systemType();
        final BusType busType = resourceManagerService.systemBusType();
        final boolean isHMI800LiteConnected = resourceManagerService.getCurrentGateway().isHMI800LiteConnected();

        try {
            configurationService.loadConfiguration(systemType, busType, isHMI800LiteConnected);
            ServiceFactory.getInstance().getResourceManagerService()
                    .getDateTime(new SystemModelInitCallback(this, 1));
        } catch (final ConfigurationException e) {
            // If loading the configuration throws, the date-time request is skipped and the
            // exception goes to the model listener instead.
            listener.onErrorNotification(e);
        }
    }

    public boolean isUsingDeviceDateTime() {
        return usingDeviceDateTime;
    }

    public void setUsingDeviceDateTime(final boolean usingDeviceDateTime) {
        this.usingDeviceDateTime = usingDeviceDateTime;
    }
}
