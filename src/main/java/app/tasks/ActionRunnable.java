/*
 * Refreshes the program editor after a save. Each weekday controller gets the controller's current
 * switch program and has its dial's apply button enabled again. The selected switch point and the
 * program options are then reset.
 */
package app.tasks;

import com.bosch.de.tt.evlazo.mvc.program.EditProgramController;
import com.bosch.de.tt.evlazo.mvc.program.EditWeekdayController;

/**
 * Runs on the UI thread after a switch program was saved (kind 1): every weekday page shows the
 * program again and the switch point selection is cleared.
 */
public final class ActionRunnable implements Runnable {
    public final EditProgramController controller;
    public final int kind;

    public ActionRunnable(EditProgramController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The weekday controllers may not exist yet; the selection reset below runs either way.
        if (controller.weekdayControllers != null) {
            for (EditWeekdayController weekdayController : controller.weekdayControllers) {
                weekdayController.setSwitchProgram(controller.switchProgram);
                // The new model clears the dial's selection, so Apply is offered again.
                if (weekdayController.dialSliderView != null) {
                    weekdayController.dialSliderView.setApplyButtonEnablity(true);
                }
            }
        }
        // The selection is cleared before the options are updated, so the null passed to
        // updateProgramOptions matches the cleared state.
        controller.selectedSwitchPoint = null;
        controller.updateProgramOptions(null);
    }
}
