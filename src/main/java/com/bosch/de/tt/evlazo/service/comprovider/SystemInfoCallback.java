/*
 * Builds the domain SystemInfo from the "/system/info" block that getSystemInfo reads. Each
 * SystemInfoItem becomes one ComponentInfo, added in iteration order, and the assembled object
 * goes to the caller with a null error.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.ComponentInfo;
import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.icomdata.block.SystemInfoItem;

public final class SystemInfoCallback implements Callback<SystemInfo> {
    public final Callback<com.bosch.de.tt.evlazo.domain.model.SystemInfo> callback;

    public SystemInfoCallback(Callback<com.bosch.de.tt.evlazo.domain.model.SystemInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, SystemInfo result) {
        // A null result is treated like a failure and forwarded with whatever error arrived, which
        // can itself be null in that case.
        if ((error != null) || (result == null)) {
            callback.onResult(error, null);
        } else {
            com.bosch.de.tt.evlazo.domain.model.SystemInfo productInfo =
                    new com.bosch.de.tt.evlazo.domain.model.SystemInfo();
            // An empty values list yields a SystemInfo with no components rather than an error.
            for (SystemInfoItem component : result.getValues()) {
                ComponentInfo componentInfo = new ComponentInfo();
                componentInfo.setIdentifier(component.getId());
                componentInfo.setNumber(component.getId());
                componentInfo.setToken(component.getTok());
                componentInfo.setVersion(component.getVer());
                productInfo.addComponentInfo(componentInfo);
            }
            callback.onResult(null, productInfo);
        }
    }
}
