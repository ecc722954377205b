/*
 * Continues setup after SystemModelInitCallback, one step per mode. Mode 0 handles the system type
 * reply and asks for system info through TariffProfileCallback mode 0. Mode 1 receives the
 * gathered circuit list and requests service messages with mode 2. Mode 2 fetches the tariff
 * profile through TariffProfileCallback mode 1 when TBSO support exists, or else finishes setup
 * with TBSO off. Failures in modes 0 and 1 are reported as exceptions to the model's listener.
 */
package app.system.callbacks;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.exception.EvlazoException;
import com.bosch.de.tt.evlazo.exception.NoCircuitException;
import com.bosch.de.tt.evlazo.exception.SoftwareUpdateRequiredException;
import com.bosch.de.tt.evlazo.exception.UnsupportedBusTypeException;
import com.bosch.de.tt.evlazo.mvc.system.SystemModel;
import com.bosch.de.tt.evlazo.service.ServiceFactory;


import java.util.List;

public final class SystemModelSetupCallback implements Callback
{
    // selects which of the merged callbacks this instance acts as
    public final int mode;
    public final SystemModel model;

    public SystemModelSetupCallback(SystemModel model2, int mode)
    {
        this.mode = mode;
        model = model2;
    }

    @Override
    public final void onResult(final Error error, Object obj2)
    {
        switch (mode)
        {
            case 0:
            {
                // A failed system type request is reported as a required software update, not as a
                // network error.
                if (error != null)
                {
                    model.listener.onErrorNotification(new SoftwareUpdateRequiredException());
                } else
                {
                    try
                    {
                        // systemBusType can throw EvlazoException, and that case is reported the
                        // same way as an unsupported bus type.
                        if (ServiceFactory.getInstance().getResourceManagerService().systemBusType()
                                != BusType.BUS_TYPE_UNSUPPORTED)
                        {
                            model.resourceManagerService.getSystemInfo(new TariffProfileCallback(model, 0));
                        } else
                        {
                            model.listener.onErrorNotification(new UnsupportedBusTypeException());
                        }
                    } catch (EvlazoException e)
                    {
                        model.listener.onErrorNotification(new UnsupportedBusTypeException());
                    }
                }
                return;
            }
            case 1:
            {
                List list = (List) obj2;
                // A null or empty list means no circuit was found, which stops setup with
                // NoCircuitException.
                if (list != null && !list.isEmpty())
                {
                    ServiceFactory.getInstance().getResourceManagerService().getServiceMessages(new SystemModelSetupCallback(model, 2));
                    return;
                }
                model.listener.onErrorNotification(new NoCircuitException());
                return;
            }
            default:
            {
                // The service messages result and its error are ignored; this step only decides
                // whether tariff data is loaded.
                if (EvlaZoData.hasTbsoSupport(true))
                {
                    // The billing client connects once the tariff profile is stored (TariffProfileCallback),
                    // since a restored purchase marks that profile subscribed.
                    ServiceFactory.getInstance().getResourceManagerService().getTariffProfile(new TariffProfileCallback(model, 1));
                } else
                {
                    // Without TBSO support, setup completes here and skips the tariff and billing
                    // steps.
                    model.resourceManagerService.setTBSOSupported(false);
                    model.listener.onSuccessNotification(false);
                }
                return;
            }
        }
    }
}
