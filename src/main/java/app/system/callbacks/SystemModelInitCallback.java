/*
 * Drives two stages of system model setup. Mode 0 takes the bus type and checks the firmware
 * version against it. It then either requests the system type with setup mode 0 or reports an
 * error to the model's listener. Any other mode records whether the model falls back to the device
 * date-time, requests main and solar circuits together, and lets SystemModelSetupCallback mode 1
 * continue once the await completes.
 */
package app.system.callbacks;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.exception.SoftwareUpdateRequiredException;
import com.bosch.de.tt.evlazo.exception.UnsupportedBusTypeException;
import com.bosch.de.tt.evlazo.mvc.system.SystemModel;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import app.evlazo.callbacks.AwaitCallback;

import java.util.ArrayList;

public final class SystemModelInitCallback implements Callback
{
    // selects which of the merged callbacks this instance acts as
    public final int mode;
    public final SystemModel model;

    public SystemModelInitCallback(SystemModel model, int mode)
    {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void onResult(Error error, Object obj)
    {
        switch (mode)
        {
            case 0:
            {
                BusType busType = (BusType) obj;
                boolean allowed = true;
                // An error or an unsupported bus type is reported as UnsupportedBusTypeException
                // before the firmware is looked at.
                if (error == null && busType != BusType.BUS_TYPE_UNSUPPORTED)
                {
                    // With no known firmware, the version becomes "unknown", the allowed check is
                    // skipped and setup goes on. A known version that is not allowed for this bus
                    // raises SoftwareUpdateRequiredException.
                    if (EvlaZoData.firmwareVersion == null)
                    {
                        EvlaZoData.firmwareVersion = "unknown";
                    } else
                    {
                        allowed = ServiceFactory.getInstance().getResourceManagerService()
                                .isAllowedFirmwareVersion(EvlaZoData.firmwareVersion, busType);
                    }
                    if (allowed)
                    {
                        ServiceFactory.getInstance().getResourceManagerService().getSystemType(new SystemModelSetupCallback(model, 0));
                    } else
                    {
                        model.listener.onErrorNotification(new SoftwareUpdateRequiredException());
                    }
                } else
                {
                    model.listener.onErrorNotification(new UnsupportedBusTypeException());
                }
                return;
            }
            default:
            {
                // An error from this request means the model uses the device's own date-time,
                // which SystemControllerListener later warns about.
                model.setUsingDeviceDateTime(error != null);
                // The count of 2 matches the two circuit requests below, and the shared ArrayList
                // collects the main circuits that AwaitListCallback appends.
                final AsyncAwait asyncAwait = new AsyncAwait(2, new SystemModelSetupCallback(model, 1));
                asyncAwait.setValue(new ArrayList());
                ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
                resourceManagerService.getMainCircuits(new AwaitListCallback(asyncAwait, 0));
                resourceManagerService.getSolarCircuits(new AwaitCallback(asyncAwait, 1));
                asyncAwait.await();
                return;
            }
        }
    }
}
