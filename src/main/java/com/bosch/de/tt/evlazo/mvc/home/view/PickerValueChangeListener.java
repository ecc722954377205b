/*
 * Reacts to a wheel picker change by recording the selected row on the view and reporting that
 * row's item to the view's listener.
 */
package com.bosch.de.tt.evlazo.mvc.home.view;

import com.bosch.de.tt.evlazo.mvc.home.model.HomePageMiddleViewModel;
import com.super_rabbit.wheel_picker.OnValueChangeListener;
import com.super_rabbit.wheel_picker.WheelPicker;

/**
 * Passes a new wheel picker selection of the home page middle view on to its listener, with the
 * item value behind the selected row.
 */
public final class PickerValueChangeListener implements OnValueChangeListener {

    public final HomePageMiddleView view;

    public PickerValueChangeListener(HomePageMiddleView view) {
        this.view = view;
    }

    @Override
    public void onValueChange(WheelPicker picker, String oldVal, String newVal) {
        // The row index is read from the picker itself; the old and new label strings are not
        // used.
        int index = picker.getValue();
        HomePageMiddleViewModel<?> model = view.model;
        // A selection outside the model's items has no value to report.
        if (model == null || index < 0 || index >= model.getItems().size()) {
            return;
        }
        // Stored before the listener runs, so the listener already sees the updated selectedIndex.
        view.selectedIndex = index;
        if (view.listener != null) {
            // Reports the item wrapped by the model entry, not the row's label.
            view.listener.selectedIndexDidChanged(view, index, model.getItems().get(index).getItem());
        }
    }
}
