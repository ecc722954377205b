/*
 * Refresh request for the system type: run hands the caller's callback unchanged to the
 * one-argument getSystemType. SystemTypeUpdater differs only by a true flag.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

public final class SystemTypeLoader implements RefresherRequest<SystemType> {
    public final ResourceManagerService resourceManagerService;

    public SystemTypeLoader(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<SystemType> callback) {
        resourceManagerService.getSystemType(callback);
    }
}
