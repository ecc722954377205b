/*
 * Saves a received firmware version on whichever gateway the service reports as current when the
 * answer arrives, persists that gateway, then forwards the answer.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;

/**
 * Stores a received firmware version on the current gateway and passes it on.
 */
public final class FirmwareVersionCallback implements Callback<String> {

    public final CoreResourceManagerService service;
    public final Callback<String> callback;

    public FirmwareVersionCallback(CoreResourceManagerService service, Callback<String> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, String firmwareVersion) {
        // Stored and persisted only on success; the callback gets the received value either way.
        if (error == null) {
            Gateway gateway = service.getCurrentGateway();
            // A null version that comes without an error is stored too, replacing the previous
            // version.
            gateway.setFirmwareVersion(firmwareVersion);
            // Saved only after the setter runs, so the repository gets the gateway with the new
            // version.
            service.persistenceStoreService.getGatewayRepository().saveGateway(gateway);
        }
        callback.onResult(error, firmwareVersion);
    }
}
