/*
 * Refresh request for the system bus type: run hands the caller's callback unchanged to the
 * one-argument getSystemBusType. BusTypeUpdater differs only in also passing true.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

public final class BusTypeLoader implements RefresherRequest<BusType> {
    public final ResourceManagerService resourceManagerService;

    public BusTypeLoader(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<BusType> callback) {
        resourceManagerService.getSystemBusType(callback);
    }
}
