/*
 * Handles button clicks in three dialogs, with kind choosing what the stored objects are. Kind 0
 * resets the current gateway and returns to the app's starting point. Kind 1 switches the active
 * program to the checked item. Any other kind reports the picked temperature to a callback. Each
 * branch dismisses the dialog, except the last one when no callback is set.
 */
package evlazo.ui.actions;

import android.app.DialogFragment;
import android.view.View;
import android.widget.RadioGroup;

import app.tasks.TargetResultCallback;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.SetpointValue;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.SimpleListItem;
import com.bosch.de.tt.evlazo.mvc.program.ChangeProgramController;
import com.bosch.de.tt.evlazo.service.AdministrationService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.util.LoginUtils;

import app.dialog.AlertDialogFragment;
import app.picker.NumberPickerDialog;

import java.util.List;

/**
 * Special container for the widget's {@link android.view.View.OnClickListener} event
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object controller;
    /**
     * Despite the names, list and radioGroup hold whatever the chosen kind casts them to: two
     * services in kind 0, or a setpoint list and a number picker in the last kind.
     */
    public final Object list;
    public final Object radioGroup;
    public final AlertDialogFragment dialog;

    public DialogClickListener(Object controller, Object list, Object radioGroup, AlertDialogFragment dialog, int kind) {
        this.kind = kind;

        this.controller = controller;
        this.list = list;
        this.radioGroup = radioGroup;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:{
                EvlaZoController controller = (EvlaZoController) this.controller;
                AdministrationService adminService = (AdministrationService) list;
                ResourceManagerService resourceManagerService = (ResourceManagerService) radioGroup;
                DialogFragment tmpDialog = dialog;
                controller.logoutInProgress = false;
                adminService.resetGateway(resourceManagerService.getCurrentGateway());
                LoginUtils.redirectToAppInitialPoint(controller);
                tmpDialog.dismiss();
                break;
            }
            case 1: {
                ChangeProgramController controller = (ChangeProgramController) this.controller;
                List switchProgramItems = (List) list;
                RadioGroup radioGroup = (RadioGroup) this.radioGroup;
                DialogFragment dialog = this.dialog;
                if (controller.switchProgram != null) {
                    int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                    // The checked button id is used as an index into the items, so the buttons'
                    // ids must equal their positions in the list, and one button must be checked.
                    SimpleListItem selectedProgram = (SimpleListItem) switchProgramItems.get(checkedRadioButtonId);
                    String programId = (String) selectedProgram.getObject();
                    // A request is sent only when the chosen program differs from the active one.
                    // The loading view is shown first, and the result goes back to the controller
                    // through TargetResultCallback.
                    if (!programId.equals(controller.switchProgram.getSwitchProgramId())) {
                        controller.programView.showLoading();
                        controller.resourceManager.setActiveSwitchProgram(controller.circuit,
                                programId,
                                new TargetResultCallback(controller, 2));
                    }
                }
                // The dialog is dismissed whether or not a switch was requested, including when no
                // program is loaded.
                dialog.dismiss();
                break;
            }
            default:{
                Callback c = (Callback) controller;
                List<Float> temperatureSetPointList = (List) list;
                NumberPickerDialog picker = (NumberPickerDialog) radioGroup;
                DialogFragment dialog = this.dialog;
                // Without a callback the click does nothing and the dialog stays open.
                if (c != null) {
                    int index = picker.getValue();
                    // The picker value is used as an index, so picker position 0 picks the first
                    // setpoint in the list.
                    Float updatedTemperature = temperatureSetPointList.get(index);
                    c.onResult(null, new SetpointValue(updatedTemperature));
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
