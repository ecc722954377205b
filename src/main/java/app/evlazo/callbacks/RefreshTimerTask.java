/*
 * Timer task that asks the home page controller to refresh its gateway offset on each run.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.evlazo.mvc.home.HomePageController;

import java.util.TimerTask;

/**
 * Periodic home page refresh: reloads the gateway time offset, which in turn reloads the page.
 */
public final class RefreshTimerTask extends TimerTask {
    public final HomePageController controller;

    public RefreshTimerTask(HomePageController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Runs on the Timer's background thread, not on the UI thread.
        controller.refreshGatewayOffset();
    }
}
