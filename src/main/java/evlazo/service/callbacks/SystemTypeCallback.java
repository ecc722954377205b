/*
 * Writes a successful system type answer into the given gateway and saves that gateway through the
 * gateway repository before forwarding the answer. On error the gateway is neither changed nor
 * saved.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;

/**
 * Stores a received system type on the gateway, persists it and passes it on.
 */
public final class SystemTypeCallback implements Callback<SystemType> {

    public final CoreResourceManagerService service;
    public final Gateway gateway;
    public final Callback<SystemType> callback;

    public SystemTypeCallback(CoreResourceManagerService service, Gateway gateway, Callback<SystemType> callback) {
        this.service = service;
        this.gateway = gateway;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, SystemType systemType) {
        if (error == null) {
            gateway.setSystemType(systemType);
            // Has to run after the setter so the saved gateway carries the new type. A null type
            // with no error is saved too.
            service.persistenceStoreService.getGatewayRepository().saveGateway(gateway);
        }
        callback.onResult(error, systemType);
    }
}
