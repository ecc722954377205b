/*
 * Keeps a successful system info answer on the gateway, sets the gateway's requested flag, and
 * forwards the answer with any error to the wrapped callback.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.SystemInfo;

/**
 * Keeps a received system info on the gateway, marks it as requested and passes it on.
 */
public final class SystemInfoCallback implements Callback<SystemInfo> {

    public final Gateway gateway;
    public final Callback<SystemInfo> callback;

    public SystemInfoCallback(Gateway gateway, Callback<SystemInfo> callback) {
        this.gateway = gateway;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, SystemInfo systemInfo) {
        // Only a successful answer counts as requested, so a failed read is tried again later.
        if (error == null) {
            // A null info that comes without an error is stored as well, and the gateway is still
            // marked as requested.
            gateway.setSystemInfo(systemInfo);
            gateway.setSystemInfoRequested(true);
        }
        callback.onResult(error, systemInfo);
    }
}
