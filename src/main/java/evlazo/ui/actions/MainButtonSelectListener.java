/*
 * Passes a menu selection to the controller, shifting the index by five before looking up the main
 * button type, so index 0 selects the type with id 5.
 */
package evlazo.ui.actions;

import app.dialog.IndexSelectionListener;

import com.bosch.de.tt.evlazo.mvc.EvlaZoController;

/**
 * Implementation of the menu buttons action
 */
public final class MainButtonSelectListener implements IndexSelectionListener{

    public final EvlaZoController controller;

    public MainButtonSelectListener(EvlaZoController controller) {
        this.controller = controller;
    }

    @Override
    public final void onIndexSelected(int index) {
        EvlaZoController controller = this.controller;
        controller.onMainBtnSelected(controller.mainBtnFragment.getMainBtnTypeById(index+5));
    }
}
