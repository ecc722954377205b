/*
 * Dispatches dialog button clicks for several screens and chooses the action by kind. The actions
 * are deleting a PrineNix from the home page, deleting a program switch point, leaving the
 * temperature level screen, wrapping another listener, or starting a demo login. The controller
 * and dialog fields are typed Object and cast per kind, so each kind needs its matching pair of
 * arguments or the click throws ClassCastException.
 */
package app.evlazo.callbacks;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

import app.dialog.AlertDialogFragment;
import app.dialog.DialogUtils;
import app.welcome.DemoLoginClickListener;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.exception.EvlazoException;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramController;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.util.LoginUtils;
import com.bosch.tt.IVT.R;

import java.util.List;

public final class DialogClickListener implements View.OnClickListener {
    public final Object controller;
    /**
     * Per kind this is an AlertDialogFragment, an Activity for kind 3, or a List of dump file
     * names for the default kind.
     */
    public final Object dialog;
    public final int kind;

    public DialogClickListener(int kind, Object controller, Object dialog) {
        this.kind = kind;
        this.controller = controller;
        this.dialog = dialog;
    }

    /**
     * Builds a kind 2 wrapper: the dialog is dismissed first, and the given listener then receives
     * the same click.
     */
    public DialogClickListener(AlertDialogFragment dialog, DialogClickListener controller) {
        this.kind = 2;
        this.dialog = dialog;
        this.controller = controller;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HomePageController controller = (HomePageController) this.controller;
                DialogFragment dialog = (AlertDialogFragment) this.dialog;
                dialog.dismiss();
                // The deletion answer goes through HomeStatusCallback kind 2. That callback runs a
                // UiDispatchRunnable with the error on the UI thread, and only while the fragment
                // still has an activity.
                HomeStatusCallback statusCallback = new HomeStatusCallback(controller, 2);
                BusType busType = controller.resourceManagerService.systemBusType();
                // Only the EMS2 bus deletes by the configuration's PrineNix; every other bus type
                // deletes through the CAN call by circuit.
                if (busType == BusType.BUS_TYPE_EMS2) {
                    controller.resourceManagerService.deleteEMS2PrineNix(controller.prineNixConfiguration.getPrineNix(), statusCallback);
                } else {
                    controller.resourceManagerService.deleteCANPrineNix(controller.circuit, statusCallback);
                }

                break;
            }
            case 1: {
                EditProgramController controller = (EditProgramController) this.controller;
                DialogFragment dialog = (AlertDialogFragment) this.dialog;

                // The switch point is removed and the program saved. An EvlazoException from
                // either step is shown in a dialog, and the finally block dismisses the dialog in
                // every outcome.
                try {
                    controller.switchProgram.deleteSwitchPoint(controller.selectedSwitchPoint);
                    controller.saveSwitchProgram();
                } catch (EvlazoException ex) {
                    controller.showExceptionDialog(ex);
                } finally {
                    dialog.dismiss();
                }

                break;
            }
            case 3: {
                TemperatureLevelController controller = (TemperatureLevelController) this.controller;
                // For kind 3 the dialog slot holds the Activity to leave, not a dialog.
                Activity activity = (Activity) this.dialog;
                controller.levelView.hideLoading();
                activity.onBackPressed();
                break;
            }
            case 2: {
                DialogFragment dialog = (AlertDialogFragment) this.dialog;
                View.OnClickListener listener = (View.OnClickListener) this.controller;
                dialog.dismiss();

                // A null wrapped listener makes the button only close the dialog.
                if (listener != null) {
                    listener.onClick(view);
                }
                break;
            }
            default: {
                WelcomeController controller = (WelcomeController) this.controller;
                List list = (List) this.dialog;
                List labels = LoginUtils.dumpFileLabels(controller, list);

                // With exactly one dump file the demo login starts at once with that file.
                if (labels.size() == 1) {
                    String dumpFileName = (String) list.get(0);
                    LoginUtils.performDemoLoginOperation(controller, dumpFileName);
                } else {
                    // With zero or several dump files a choice dialog shows their labels; the
                    // gateway listener gets the file names.
                    DialogUtils.showChoiceDialog(controller, controller.getString(R.string.dialog_title_demo_gateways),
                            DialogUtils.toNameArray(labels),
                            new DemoLoginClickListener(controller, list));
                }

                break;
            }

        }
    }
}
