package com.bosch.de.tt.evlazo.mvc.temperaturelevel;

import app.tasks.TargetResultCallback;

/**
 * Loads the active switch program of the temperature level screen's circuit; the program is then
 * handed to {@link TemperatureLevelController#setProgram}, which fills the thermometers.
 */
public final class ThreadJob implements Runnable {

    /** TargetResultCallback type whose branch targets a TemperatureLevelController. */
    public static final int TYPE_TEMPERATURE_LEVEL = 5;

    public final TemperatureLevelController controller;
    public final int type;

    public ThreadJob(TemperatureLevelController controller, int type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public void run() {
        controller.resourceManager.getActiveSwitchProgram(controller.circuit,
                new TargetResultCallback(controller, type));
    }
}
