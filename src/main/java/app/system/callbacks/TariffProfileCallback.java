/*
 * Handles the last two replies of system setup. Mode 0 takes the system info reply and either lets
 * the model continue through onSystemInfoLoaded or reports an HTTPException built from the error
 * message. Any other mode takes the tariff profile: it stores the profile, starts the billing
 * client connection, sets TBSO support from the profile state and finally notifies the listener of
 * success.
 */
package app.system.callbacks;

import app.billing.BillingManager;
import app.billing.BillingSetupListener;

import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.mvc.system.SystemModel;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.FeatureUtils;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.comprovider.retryer.HTTPException;

import util.AngleUtils;

public final class TariffProfileCallback implements Callback
{
    // selects which of the merged callbacks this instance acts as
    public final int mode;
    public final SystemModel model;

    public TariffProfileCallback(SystemModel model2, int mode)
    {
        this.mode = mode;
        model = model2;
    }

    @Override
    public final void onResult(Error error, Object obj2)
    {
        switch (mode)
        {
            case 0:
            {
                if (error == null)
                {
                    model.onSystemInfoLoaded();
                } else
                {
                    // a missing system info (404) is not treated as an error
                    if (error instanceof ApiError && ((ApiError) error).getCode() == 404)
                    {
                        model.onSystemInfoLoaded();
                    } else
                    {
                        model.listener.onErrorNotification(new HTTPException(error.getMessage()));
                    }
                }
                return;
            }
            default:
            {
                TariffProfile tariffProfile = (TariffProfile) obj2;
                boolean flag = false;
                if (error == null)
                {
                    model.resourceManagerService.storeTariffProfile(tariffProfile);
                    BillingManager billingService = ServiceFactory.getInstance().getBillingService();
                    billingService.billingClient.startConnection(new BillingSetupListener(billingService));
                    // Any state other than UNDEFINED, ENABLED included, marks TBSO as supported.
                    if (tariffProfile.getEnabled() != TBSOState.UNDEFINED)
                    {
                        flag = true;
                    }
                    model.resourceManagerService.setTBSOSupported(flag);
                    // In release builds, an enabled profile on a supported system is switched off
                    // unless AngleUtils.DISABLE_TBSO_CHANGE is set. The reply goes to NoOpCallback
                    // and is not waited for.
                    if (FeatureUtils.isReleaseBuildType() && flag && !AngleUtils.DISABLE_TBSO_CHANGE &&
                            tariffProfile.getEnabled() == TBSOState.ENABLED)
                    {
                        ServiceFactory.getInstance().getResourceManagerService().changeTBSOState(false, new NoOpCallback(0));
                    }
                } else
                {
                    // A failed tariff request marks TBSO unsupported and skips storing the profile
                    // and starting billing.
                    model.resourceManagerService.setTBSOSupported(false);
                }
                // Reached on both outcomes, so a failed tariff request still completes setup.
                model.listener.onSuccessNotification(false);
                return;
            }
        }
    }
}
