/*
 * Reacts to answers from PrineNix and extra DHW requests on the home page. Kind 0 reloads the
 * PrineNix state for the current bus and hands on HomeStatusCallback kind 1, which posts a
 * HomePageUpdateTask. Kind 1 handles the answer to an extra DHW change. Other kinds post
 * ExtraDhwRunnable to switch the visible panel.
 */
package app.evlazo.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;

public final class PrineNixCallback implements Callback {
    public final HomePageController controller;
    public final int kind;

    public PrineNixCallback(HomePageController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onResult(Error error, Object result) {
        switch (kind) {
            case 0:
                HomePageController controller = this.controller;
                // The same continuation is handed to both bus paths and is called directly on the
                // unsupported path. HomeStatusCallback kind 1 ignores the error, so that path
                // still posts the page update.
                HomeStatusCallback statusCallback = new HomeStatusCallback(controller, 1);
                BusType busType = controller.resourceManagerService.systemBusType();

                if (busType == BusType.BUS_TYPE_EMS2) {
                    controller.resourceManagerService.getActivePrineNixForCircuit(controller.circuit, controller.getRequestTag(),
                            new PrineNixResultCallback(controller, statusCallback, 1));
                } else if (controller.resourceManagerService.systemBusType() == BusType.BUS_TYPE_CAN && controller.circuit instanceof HeatingCircuit) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    controller.resourceManagerService.getCANPrineNixConfiguration((HeatingCircuit) controller.circuit, controller.getRequestTag(),
                            new ControllerResultCallback(controller, handler, statusCallback, 0));
                } else {
                    // The stored configuration is cleared before the continuation runs, so the
                    // update sees no PrineNix.
                    controller.prineNixConfiguration = null;
                    HomeStatusCallback method = statusCallback;
                    Error err = new Error("Unsupported bus type");
                    method.onResult(err, null);
                }

                break;
            case 1:
                controller = this.controller;
                // An error triggers refreshGatewayOffset instead of a page update. On success the
                // update task runs on the UI thread, and only while an activity is attached.
                if (error != null) {
                    controller.refreshGatewayOffset();
                } else {
                    Activity activity = controller.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new HomePageUpdateTask(controller, 2));
                    }
                }

                break;
            default:
                controller = this.controller;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ExtraDhwRunnable(controller, 1));
        }
    }
}
