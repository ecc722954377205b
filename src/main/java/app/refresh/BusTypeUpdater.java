/*
 * Refresh request for the system bus type that calls getSystemBusType with the callback and a true
 * flag. The result reaches the caller only through that callback. BusTypeLoader is identical
 * except that it uses the one-argument form.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefresherRequest;

public final class BusTypeUpdater implements RefresherRequest<BusType> {
    public final ResourceManagerService resourceManagerService;

    public BusTypeUpdater(ResourceManagerService service) {
        resourceManagerService = service;
    }

    @Override
    public final void run(Callback<BusType> callback) {
        resourceManagerService.getSystemBusType(callback, true);
    }
}
