/*
 * Refresh request for the system type that calls getSystemType with the callback and a true flag.
 * The result arrives only through that callback. SystemTypeLoader uses the one-argument form.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

public final class SystemTypeUpdater implements RefresherRequest<SystemType> {
    public final ResourceManagerService resourceManagerService;

    public SystemTypeUpdater(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<SystemType> callback) {
        resourceManagerService.getSystemType(callback, true);
    }
}
