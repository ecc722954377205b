/*
 * A Runnable that, for type 0, applies a freshly loaded switch program to the controller. It
 * notifies the listener, shows either a warning or the week view, then requests the program names
 * with a type-1 ChangeProgramResultCallback, which later calls loadSwitchProgramNames. For other
 * types it either reloads all data or redraws the week view, depending on the error.
 */
package program.ui;

import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.mvc.program.ChangeProgramController;
import com.bosch.de.tt.evlazo.mvc.program.view.ChangeProgramView;
import com.bosch.de.tt.evlazo.util.TimeUtils;
import com.bosch.tt.IVT.R;

public final class ChangeProgramUpdateTask implements Runnable {
    public final com.bosch.de.tt.evlazo.callback.Error error;
    public final ChangeProgramController controller;
    public final int type;

    public ChangeProgramUpdateTask(final ChangeProgramController changeProgramController, final com.bosch.de.tt.evlazo.callback.Error changeProgramError, int type) {
        this.type = type;
        controller = changeProgramController;
        error = changeProgramError;
    }

    @Override
    public final void run() {
        switch (type) {
        case 0:
            final SwitchProgram switchProgram = controller.switchProgram;
            if (switchProgram != null) {
                if (controller.listener != null) {
                    controller.listener.onProgramChanged(controller, switchProgram);
                }

                // An "HP_OPTIMIZED" program gets a warning instead of the week view. Any other
                // program is drawn at the current time shifted by deviceDateOffset.
                if ("HP_OPTIMIZED".equals(controller.switchProgram.getSwitchProgramId())) {
                    controller.programView.showWarningMessage(R.string.message_hp_optimized_circuit);
                } else {
                    controller.updateWeekView(TimeUtils.dateWithSecondsOffset(controller.deviceDateOffset));
                }
                controller.resourceManager.getSwitchProgramNames(controller.circuit, controller.getPageKey(), new ChangeProgramResultCallback(controller, 1));
            } else {
                // Without a switch program, the warning depends on the kind of circuit, and
                // listeners receive null.
                if (controller.circuit instanceof DHWCircuit) {
                    controller.programView.showWarningMessage(R.string.message_dhw_without_switchprogram);
                } else {
                    controller.programView.showWarningMessage(R.string.message_hc_without_switchprogram);
                }
                if (controller.listener != null) {
                    controller.listener.onProgramChanged(controller, null);
                }
            }
            final ChangeProgramView programView = controller.programView;
            if (programView != null) {
                // In both branches the change button is shown only when the load had no error.
                programView.setChangeProgramButtonVisibility(error == null);
            }
            break;

        default:
            // Without an error all data is reloaded; with an error only the week view is redrawn.
            if (error == null) {
                controller.loadData();
            } else {
                controller.updateWeekView(TimeUtils.dateWithSecondsOffset(controller.deviceDateOffset));
            }

        }
    }

}
