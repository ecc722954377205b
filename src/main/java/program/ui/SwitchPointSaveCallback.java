/*
 * Callback for a Setpoint chosen in the program editor: it writes the point into the controller's
 * switch program and saves, with the type given at construction choosing how. Types 0 and 1
 * replace the point at the day and time of controller.selectedSwitchPoint. Any other type inserts
 * a new point at controller.selectedDay and selectedIndex.
 */
package program.ui;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.exception.EvlazoException;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramController;

public final class SwitchPointSaveCallback implements Callback {
    public final EditProgramController controller;
    public final int type;

    public SwitchPointSaveCallback(final EditProgramController editProgramController, final int type) {
        this.type = type;
        controller = editProgramController;
    }

    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value) {
        final Setpoint point = (Setpoint) value;
        switch (type) {
        case 0:
            try {
                // saveSwitchProgram runs only if the update succeeded. An EvlazoException skips
                // the save and shows the exception dialog instead.
                controller.switchProgram.updateWithSwitchPoint(point, controller.selectedSwitchPoint.getDay(), controller.selectedSwitchPoint.getTime());
                controller.saveSwitchProgram();
            } catch (final EvlazoException e) {
                controller.showExceptionDialog(e);
            }
            break;

        case 1:
            try {
                controller.switchProgram.updateWithSwitchPoint(point, controller.selectedSwitchPoint.getDay(), controller.selectedSwitchPoint.getTime());
                controller.saveSwitchProgram();
            } catch (final EvlazoException e) {
                controller.showExceptionDialog(e);
            }
            break;

        default:
            try {
                // Requires selectedDay and selectedIndex to be set on the controller before this
                // result arrives.
                controller.switchProgram.insertSwitchPoint(point, controller.selectedDay, controller.selectedIndex);
                controller.saveSwitchProgram();
            } catch (final EvlazoException e) {
                controller.showExceptionDialog(e);
            }
        }

    }
}
