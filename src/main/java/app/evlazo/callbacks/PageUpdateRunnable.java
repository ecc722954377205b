/*
 * Applies ready-made models to the home page's main view when run, and skips everything if the
 * controller has lost its context or its view. The dial model and the middle view model are always
 * applied together; the operating condition is applied only when one was given.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.home.model.HomePageMiddleViewModel;

import ui.dial.WeekdayDialModel;

/**
 * Shows a prepared dial model, middle view model and operating condition on the home page
 * (kind 3, used while a heat pump is cooling and no program is drawn).
 */
public final class PageUpdateRunnable implements Runnable {
    public final HomePageController controller;
    public final WeekdayDialModel dialModel;
    public final HomePageMiddleViewModel middleViewModel;
    public final OperatingCondition operatingCondition;
    public final int kind;

    public PageUpdateRunnable(HomePageController controller, WeekdayDialModel dialModel,
                              HomePageMiddleViewModel middleViewModel, OperatingCondition operatingCondition, int kind) {
        this.controller = controller;
        this.dialModel = dialModel;
        this.middleViewModel = middleViewModel;
        this.operatingCondition = operatingCondition;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The controller may be detached by the time this runs.
        if (controller.getContext() == null || controller.mainView == null) {
            // Returning here drops the update silently; nothing is retried.
            return;
        }
        // The dial model is set first and then the middle view model; each replaces the previous
        // model whole.
        controller.mainView.setCircularRangeModel(dialModel);
        controller.mainView.getMiddleView().setModel(middleViewModel);
        // A null condition leaves the one already shown in place instead of clearing it.
        if (operatingCondition != null) {
            controller.mainView.setOperatingCondition(operatingCondition);
        }
    }
}
