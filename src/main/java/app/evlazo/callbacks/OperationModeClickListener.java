/*
 * Applies the controller's current operationModeConfig to the main view on click, then dismisses
 * the dialog.
 */
package app.evlazo.callbacks;

import android.view.View;

import com.bosch.de.tt.evlazo.mvc.home.HomePageController;

import app.dialog.AlertDialogFragment;

public final class OperationModeClickListener implements View.OnClickListener {

    public final HomePageController controller;
    public final AlertDialogFragment dialog;

    public OperationModeClickListener(HomePageController controller, AlertDialogFragment dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The config is read at click time, so the view gets whatever the controller holds at that
        // moment.
        this.controller.mainView.setCurrentOperationMode(this.controller.operationModeConfig);
        this.dialog.dismiss();
    }
}
