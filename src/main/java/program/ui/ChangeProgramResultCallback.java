/*
 * Receives results for a ChangeProgramController and chooses its handling by the type given at
 * construction. Type 0 stores a SwitchProgram on the controller and posts a
 * ChangeProgramUpdateTask to the controller's handler. Any other type treats the value as a list
 * of program names.
 */
package program.ui;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.mvc.program.ChangeProgramController;

import java.util.Collections;
import java.util.List;

public final class ChangeProgramResultCallback implements Callback {

    public final ChangeProgramController controller;
    public final int type;

    public ChangeProgramResultCallback(final ChangeProgramController changeProgramController, final int type) {
        this.type = type;
        controller = changeProgramController;
    }

    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value) {
        switch (type) {
        case 0:
            // Stored before posting, because the update task reads controller.switchProgram and
            // does not receive the value itself.
            controller.switchProgram = (SwitchProgram) value;
            controller.handler.post(new ChangeProgramUpdateTask(
                    controller, error, 0));
            break;

        default:
            final List<String> programs = (List<String>) value;
            if (error == null) {
                controller.loadSwitchProgramNames(programs);
            } else {
                // On error an empty list is loaded instead, so the name list is still refreshed.
                controller.loadSwitchProgramNames(Collections.<String> emptyList());
            }
        }
    }
}
