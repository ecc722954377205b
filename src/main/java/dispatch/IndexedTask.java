package dispatch;

import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelController;

import app.tasks.TemperatureLevelCallback;

/**
 * Task run for a temperature level screen (kind 3): shows its loading view and reloads the active
 * switch program, which {@link DispatchingRunnable} case 5 then draws.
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
        controller.levelView.showLoading();
        controller.resourceManager.getActiveSwitchProgram(controller.circuit,
                new TemperatureLevelCallback(controller, 1));
    }
}
