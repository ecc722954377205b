/*
 * Updates home page views from the controller's state. Kind 0 reapplies the current operation mode
 * to the main view. Any other kind shows exactly one of the extra DHW panel and the main panel and
 * hides the holiday panel.
 */
package app.evlazo.callbacks;

import android.view.View;

import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;

public final class ExtraDhwRunnable implements Runnable {
    public final HomePageController controller;
    public final int kind;

    public ExtraDhwRunnable(HomePageController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                // The extra DHW panel appears only when extraDHW exists and its status is ON; a
                // null extraDHW falls through to the main panel.
                if (controller.extraDHW != null && controller.extraDHW.getActivitionStatus() == ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON) {
                    controller.mainViewContainer.setVisibility(View.GONE);
                    controller.holidayViewContainer.setVisibility(View.GONE);
                    controller.extraDhwViewContainer.setVisibility(View.VISIBLE);
                } else {
                    controller.holidayViewContainer.setVisibility(View.GONE);
                    controller.extraDhwViewContainer.setVisibility(View.GONE);
                    controller.mainViewContainer.setVisibility(View.VISIBLE);
                    // The operating condition is refreshed only on the path that shows the main
                    // panel.
                    controller.refreshOperatingCondition();
                }

                break;
            }
            case 0: {
                controller.mainView.setCurrentOperationMode(controller.operationModeConfig);
                break;
            }
        }
    }
}
