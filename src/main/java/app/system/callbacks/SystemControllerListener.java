/*
 * Reacts to the system model's outcome for a SystemController. onErrorNotification maps each
 * recognised exception type to a dialog, toast, log entry or a return to the app's initial point,
 * and does nothing for types it does not match. onSuccessNotification rechecks the bus and system
 * type reported by the resource manager and records them for statistics. It then shows either a
 * date-time warning or the push notification popup. The callbacks in this package raise these
 * notifications at the end of the setup chain.
 */
package app.system.callbacks;

import android.util.Log;

import prinenix.ListBackTask;
import prinenix.BackPressTask;
import app.dialog.AlertDialogRunnable;
import app.dialog.ToastRunnable;
import app.dialog.DialogUtils;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.exception.ConfigurationException;
import com.bosch.de.tt.evlazo.exception.DateTimeException;
import com.bosch.de.tt.evlazo.exception.NoCircuitException;
import com.bosch.de.tt.evlazo.exception.SoftwareUpdateRequiredException;
import com.bosch.de.tt.evlazo.exception.UnsupportedBusTypeException;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModelListener;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;
import com.bosch.de.tt.evlazo.mvc.system.SystemModel;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;
import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;
import com.bosch.tt.IVT.R;
import com.bosch.tt.comprovider.retryer.HTTPException;

public final class SystemControllerListener
        implements EvlaZoModelListener
{
    public final SystemController controller;
    public SystemControllerListener(SystemController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onErrorNotification(Exception e2)
    {
        boolean softwareUpdateRequired = e2 instanceof SoftwareUpdateRequiredException;
        if (softwareUpdateRequired)
        {
            // The dialog is posted through runOnUiThread, so it is shown on the UI thread whatever
            // thread delivered the error.
            String errorString = controller.getString(R.string.wrongGatewaySWversion);
            ListBackTask confirmAction = new ListBackTask(this, 1);
            controller.runOnUiThread(
                    new AlertDialogRunnable(
                            controller, errorString, null, confirmAction
                    )
            );
        } else
        {
            if (e2 instanceof HTTPException)
            {
                // getCode returns text, so it is parsed first. Only the forbidden and not-found
                // codes show a message, and any other status is dropped without output.
                int code = Integer.parseInt(((HTTPException) e2).getCode());
                if (code == HTTPStatusCodes.HTTP_FORBIDDEN || code == HTTPStatusCodes.HTTP_NOT_FOUND)
                {
                    DialogUtils.showErrorMessage(controller, e2.getMessage());
                }
            } else if (e2 instanceof NoCircuitException)
            {
                Log.e("SystemController", "No Circuit found", e2);
                String noCircuitsMessage = controller.getString(R.string.toast_no_circuits_found);
                // The toast is posted to the UI thread before the redirect starts.
                controller.runOnUiThread(new ToastRunnable(controller, noCircuitsMessage));
                LoginUtils.redirectToAppInitialPoint(controller);
            } else if (e2 instanceof UnsupportedBusTypeException)
            {
                Log.e("SystemController", "Unsupported BusType", e2);
                String busErrorMessage = controller.getString(R.string.no_bus_version_error);
                DialogUtils.showOptionsDialog(controller, new RedirectToStartAction(controller), busErrorMessage, false);
            } else if (softwareUpdateRequired)
            {
                Log.e("SystemController", "Gateway Software needs update", e2);
                LoginUtils.redirectToAppInitialPoint(controller);
            } else if (e2 instanceof DateTimeException)
            {
                Log.e("SystemController", "Incorrect Gateway DateTime", e2);
                LoginUtils.redirectToAppInitialPoint(controller);
            } else if (e2 instanceof ConfigurationException)
            {
                Log.e("SystemController", e2.getMessage(), e2);
                String unsupportedSystemMessage = controller.getString(R.string.system_unsupported_system);
                DialogUtils.showOptionsDialog(controller, new RedirectToStartAction(controller), unsupportedSystemMessage, false);
            }
        }
    }

    @Override
    public final void onSuccessNotification(boolean flag)
    {
        // The boolean argument is not used; the decision rests on the types the resource manager
        // currently reports.
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        SystemType systemType = resourceManagerService.systemType();
        BusType busType = resourceManagerService.systemBusType();
        if (busType == BusType.BUS_TYPE_UNSUPPORTED ||
                systemType == SystemType.SYSTEM_TYPE_UNSUPPORTED)
        {
            // An unsupported bus or system type sends the user back to the start instead of
            // recording statistics.
            LoginUtils.redirectToAppInitialPoint(controller);
        }
        else
        {
            controller.userStatisticService.setCurrentSystemProperties(busType, systemType, EvlaZoData.firmwareVersion);
            // SystemModelInitCallback sets this flag when its request returned an error, and in
            // that case the user is warned that the system date-time is invalid. Otherwise the
            // push notification popup is offered.
            if (((SystemModel) controller.evlaZoModel).isUsingDeviceDateTime())
            {
                String invalidSystemDatetimeMessage = controller.getString(R.string.message_invalid_system_datetime);
                BackPressTask dateTimeConfirmAction = new BackPressTask(this, 1);
                DialogUtils.showOptionsDialog(controller, dateTimeConfirmAction, invalidSystemDatetimeMessage, false);
            } else
            {
                SystemController.showPushNotificationPopup(controller);
            }
        }
    }
}
