/*
 * Runs one home-page UI update on whatever thread it is posted to, selected by action: 0 shows the
 * controller's current date and time, 1 chooses between the holiday view and loading extra DHW,
 * and any other value restores the main view and resets extra DHW.
 */
package app.evlazo.callbacks;

import android.view.View;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.domain.model.PrineNixConfiguration;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;

public final class HomePageUpdateTask implements Runnable {

    public final HomePageController controller;
    public final int action;

    public HomePageUpdateTask(HomePageController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.controller.mainView.setDateTime(this.controller.currentDate());
                break;
            case 1:
                // An active holiday mode replaces the main and extra DHW views
                PrineNixConfiguration configuration = this.controller.prineNixConfiguration;
                // A null configuration counts as inactive, so a missing PrineNix configuration
                // leads to the extra DHW lookup.
                boolean isActive = configuration != null &&
                    configuration.isActiveAtDate(this.controller.currentDate());
                if (isActive) {
                    this.controller.mainViewContainer.setVisibility(View.GONE);
                    this.controller.extraDhwViewContainer.setVisibility(View.GONE);
                    this.controller.holidayViewContainer.setVisibility(View.VISIBLE);
                } else {
                    // PrineNixCallback type 2 gets the outcome either way: through ConfigCallback
                    // type 1 once extra DHW arrives for a DHW circuit, or directly with an error
                    // when the current circuit is not DHW.
                    PrineNixCallback callback = new PrineNixCallback(this.controller, 2);
                    Circuit current = this.controller.circuit;
                    if(current instanceof DHWCircuit) {
                        DHWCircuit currentCircuit = (DHWCircuit) current;
                        ConfigCallback timerCallback =
                                new ConfigCallback(this.controller, callback, 1);
                        this.controller.resourceManagerService.getExtraDHW(currentCircuit,
                                this.controller.getRequestTag(), timerCallback);
                    } else {
                        callback.onResult(
                                new com.bosch.de.tt.evlazo.callback.Error("The current circuit is not DHW"), null);
                    }
                }
                break;
            default:
                // The other two containers are hidden before the main one is shown, which undoes
                // the holiday or extra DHW views that action 1 may have shown.
                this.controller.extraDhwViewContainer.setVisibility(View.GONE);
                this.controller.holidayViewContainer.setVisibility(View.GONE);
                this.controller.mainViewContainer.setVisibility(View.VISIBLE);

                this.controller.refreshOperatingCondition();
                // Extra DHW is set OFF and reported only when a listener exists; without one, the
                // extraDHW status is left as it was.
                if (this.controller.listener != null) {
                    this.controller.extraDHW.setActivitionStatus(
                        ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF);
                    this.controller.listener.homePageControllerExtraDHWUpdated(this.controller,
                        this.controller.extraDHW);
                }
        }
    }
}
