/*
 * Runnable that starts an asynchronous reload of the temperature levels for a
 * TemperatureLevelController's circuit; target must be that controller, or run throws
 * ClassCastException.
 */
package dispatch;

import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelController;

import app.billing.PurchaseAckCallback;
import app.tasks.TargetResultCallback;

/**
 * Task run for a temperature level screen (kind 3): shows its loading view and reloads the
 * circuit's level values, which {@link DispatchingRunnable} case 5 then draws.
 */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public IndexedTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        TemperatureLevelController controller = (TemperatureLevelController) target;
        // Loading is shown first because the values arrive later through the callback chain.
        controller.levelView.showLoading();
        // Only the levels that the configuration service supports for the circuit are requested.
        controller.resourceManager.getTemperatureLevelValues(controller.circuit,
                controller.configurationService.getSupportedLevels(controller.circuit),
                new PurchaseAckCallback(new TargetResultCallback(controller, 5)));
    }
}
