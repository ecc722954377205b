/*
 * Receives the answer to a bus type request and, on success, stores the bus type on the gateway
 * and saves that gateway before passing the answer on. The outer callback always gets the error
 * and the received bus type, even when the request failed.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;

public final class BusTypeCallback implements Callback{

    public final CoreResourceManagerService service;
    public final Gateway gateway;
    public final Callback callback;

    public BusTypeCallback(CoreResourceManagerService service, Gateway gateway, Callback callback) {
        this.service = service;
        this.gateway = gateway;
        this.callback = callback;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        BusType busType = (BusType) object;

        if (error == null) {
            gateway.setBusType(busType);
            service.persistenceStoreService.getGatewayRepository().saveGateway(gateway);
        }
        callback.onResult(error, busType);
    }
}
