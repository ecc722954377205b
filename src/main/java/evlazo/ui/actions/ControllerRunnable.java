/*
 * Carries one of three UI updates as a Runnable, with kind choosing how target and payload are
 * cast. Kind 0 sets a controller's header text, kind 1 sets the home page's available operation
 * modes, and any other value finishes a TBSO step. Target and payload must match the kind, or the
 * casts throw ClassCastException.
 */
package evlazo.ui.actions;

import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOModel;
import com.bosch.tt.IVT.R;

import java.util.List;

import app.dialog.DialogUtils;

/**
 * Runnable that applies a payload to a controller, selected by kind
 */
public final class ControllerRunnable implements Runnable{

    public final int kind;
    public final Object target;
    public final Object payload;

    public ControllerRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0: {
                EvlaZoController controller = (EvlaZoController) target;
                String headerText = (String) payload;
                controller.headerText.setText(headerText);
                break;
            }
            case 1: {
                HomePageController controller = (HomePageController) target;
                List hvacModes = (List) payload;
                controller.mainView.setAvailableOperationModes(hvacModes);
                break;
            }
            // Every kind other than 0 and 1 lands here, so the payload must be an Error or null.
            default:{
                TBSOController controller = (TBSOController) target;
                com.bosch.de.tt.evlazo.callback.Error err = (com.bosch.de.tt.evlazo.callback.Error) payload;
                // A null error means success: the header is set to the step 1 string with the
                // settings icon, and the model creates a TBSO configuration. Otherwise a
                // cannot-set-value dialog is shown.
                if(err == null){
                    controller.setHeader(controller.getString(R.string.tbso_wizard_step_1_header), R.drawable.settings);
                    TBSOModel model = (TBSOModel) controller.evlaZoModel;
                    model.createTBSOConfiguration();
                }else{
                    err.getMessage();
                    DialogUtils.showMessageDialog(controller, controller.getString(R.string.global_cannot_set_value));
                }
                break;
            }
        }
    }
}
