/*
 * Handles the confirm click of the extra hot water picker. It reads the picked minutes, closes the
 * dialog and saves the minutes for the gateway, then sends the extra hot water request through the
 * controller's resource manager service. A HomeStatusCallback of kind 3 receives the answer.
 */
package app.evlazo.callbacks;

import android.view.View;

import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.service.LocalStorageService;

import app.dialog.AlertDialogFragment;
import app.picker.NumberPickerDialog;

/**
 * Ok button of the extra hot water dialog: stores the picked duration for the gateway, starts
 * extra hot water with it, closes the dialog and reloads the page once the gateway answers.
 */
public final class PickerOkListener implements View.OnClickListener {
    public final HomePageController controller;
    public final NumberPickerDialog picker;
    public final AlertDialogFragment dialog;
    public final LocalStorageService localStorageService;
    public final Gateway gateway;

    public PickerOkListener(HomePageController controller, NumberPickerDialog picker, AlertDialogFragment dialog,
                            LocalStorageService localStorageService, Gateway gateway) {
        this.controller = controller;
        this.picker = picker;
        this.dialog = dialog;
        this.localStorageService = localStorageService;
        this.gateway = gateway;
    }

    @Override
    public final void onClick(View view) {
        int minutes = picker.getValue();
        dialog.dismiss();
        // Stored under the gateway id, so each gateway keeps its own last duration.
        localStorageService.setExtraDHWTime(minutes, gateway.getGatewayId());
        // The controller's extra hot water model is updated before sending, so the request carries
        // the new minutes.
        controller.extraDHW.getTime().setValue(minutes);
        // The controller's circuit is cast to DHWCircuit, so any other circuit type throws
        // ClassCastException here.
        controller.resourceManagerService.setExtraDHW((DHWCircuit) controller.circuit, controller.extraDHW,
                new HomeStatusCallback(controller, 3));
    }
}
