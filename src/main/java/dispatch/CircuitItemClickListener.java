/*
 * Shared click handler whose kind picks the action and fixes what target, value and view must
 * hold; a mismatched kind fails with ClassCastException at the first cast. Every kind other than
 * 0, 1 and 2 runs the push popup branch. The circuit toggle updates the model and the all-circuits
 * box, and the dialog kinds dismiss their dialog before acting.
 */
package dispatch;

import android.view.View;
import android.widget.CheckBox;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramController;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;

import java.util.List;

import app.dialog.AlertDialogFragment;
import app.evlazo.callbacks.HomeStatusCallback;
import program.ui.SwitchPointSaveCallback;

/**
 * Click dispatcher: kind 0 toggles one circuit of a holiday period, 1 applies a new operation
 * mode, 2 runs a switch point option and 3 confirms the push notification popup.
 */
public final class CircuitItemClickListener implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final Object view;
    public final int kind;

    public CircuitItemClickListener(Object target, Object value, Object view, int kind) {
        this.target = target;
        this.value = value;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 0: {
                EMSPrineNixFragment fragment = (EMSPrineNixFragment) target;
                List<Circuit> mainCircuits = (List<Circuit>) value;
                CheckBox checkBox = (CheckBox) view;
                // The row id is the circuit's index in mainCircuits.
                Circuit circuit = mainCircuits.get(clicked.getId());
                List<Circuit> assigned = fragment.model.getAssignedToCircuits();
                boolean checked = !checkBox.isChecked();
                checkBox.setChecked(checked);
                if (checked) {
                    // The contains check keeps each circuit in the list at most once, which the
                    // size comparison below relies on.
                    if (!assigned.contains(circuit)) {
                        assigned.add(circuit);
                    }
                } else {
                    // remove drops the first equal entry and does nothing if the circuit is not
                    // assigned.
                    assigned.remove(circuit);
                }
                // The all-circuits box is ticked only when every circuit is assigned, for example
                // 3 of 3, and cleared at 2 of 3.
                fragment.setCircuitCheckboxChecked(assigned.size() == mainCircuits.size());
                fragment.updateDhwModeSpinner(fragment.model);
                break;
            }
            case 1: {
                HomePageController controller = (HomePageController) target;
                OperationModeConfig newOperationMode = (OperationModeConfig) value;
                AlertDialogFragment dialog = (AlertDialogFragment) view;
                // The dialog closes before the request is sent, so it does not wait for the
                // gateway.
                dialog.dismiss();
                // The page is reloaded once the gateway confirms the change.
                controller.resourceManagerService.changeOperationModeForCircuit(controller.circuit,
                        newOperationMode.getName(), new HomeStatusCallback(controller, 3));
                break;
            }
            case 2: {
                EditProgramController controller = (EditProgramController) target;
                // Unboxes the string resource id of the chosen option; a null value throws
                // NullPointerException.
                int stringId = (Integer) value;
                AlertDialogFragment dialog = (AlertDialogFragment) view;
                dialog.dismiss();
                if (stringId == R.string.switch_point_options_change_temperature) {
                    // The dialog title is the text of the chosen option.
                    controller.showTemperatureDialog(controller.getString(stringId),
                            new SwitchPointSaveCallback(controller, 1));
                } else if (stringId == R.string.switch_point_options_delete_switch_point
                        || stringId == R.string.switch_point_options_delete_segment) {
                    // Both delete options lead to the same confirmation call.
                    controller.showRemoveConfirmation();
                } else {
                    // Any other option inserts a new switch point after the selected one.
                    controller.showTemperatureDialog(controller.getString(stringId),
                            new SwitchPointSaveCallback(controller, 2));
                }
                break;
            }
            default: {
                SystemController controller = (SystemController) target;
                Gateway gateway = (Gateway) value;
                AlertDialogFragment dialog = (AlertDialogFragment) view;
                // The popup is shown once per gateway.
                gateway.setPushNotificationPopupDisplayed(true);
                // The flag is set before saving so the stored gateway carries it.
                ServiceFactory.getInstance().getAdministrationService().saveGateway(gateway);
                dialog.dismiss();
                // Navigation happens only after the gateway is saved and the dialog is closed.
                controller.navigateToHome();
                break;
            }
        }
    }
}
